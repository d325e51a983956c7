package com.jallerex.host.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Method + path pattern -> handler. A pattern segment "{name}" matches one path segment and is
 * handed to the handler as a path variable.
 */
public class Router {

    public interface Handler {
        /** Returns the envelope's data, or a {@link Reply} written as it is. */
        Object handle(Req req) throws ApiError;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = split(pattern);
            this.handler = handler;
        }
    }

    public static class Match {
        public final Handler handler;
        public final Map<String, String> vars;

        Match(Handler handler, Map<String, String> vars) {
            this.handler = handler;
            this.vars = vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler h) {
        return add("GET", pattern, h);
    }

    public Router post(String pattern, Handler h) {
        return add("POST", pattern, h);
    }

    public Router put(String pattern, Handler h) {
        return add("PUT", pattern, h);
    }

    public Router delete(String pattern, Handler h) {
        return add("DELETE", pattern, h);
    }

    /** Any method. */
    public Router any(String pattern, Handler h) {
        return add("*", pattern, h);
    }

    public Router add(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
        return this;
    }

    /** The first route whose method and pattern fit; null when none does. */
    public Match find(String method, String path) {
        String[] segs = split(path);
        for (Route r : routes) {
            if (!r.method.equals("*") && !r.method.equalsIgnoreCase(method)) {
                continue;
            }
            if (r.parts.length != segs.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = r.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.put(p.substring(1, p.length() - 1), segs[i]);
                } else if (!p.equals(segs[i])) {
                    ok = false;
                }
            }
            if (ok) {
                return new Match(r.handler, vars);
            }
        }
        return null;
    }

    /** Whether some route has this path under another method (answers 405 instead of 404). */
    public boolean hasPath(String path) {
        for (String m : new String[]{"GET", "POST", "PUT", "DELETE"}) {
            if (find(m, path) != null) {
                return true;
            }
        }
        return false;
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }
}
