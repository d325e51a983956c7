/*
 * Holds one serializable text setting for exam colour mode, starting as "day" until
 * setColorModeExam replaces it.
 */
package com.jallerex.libcore.model.user;

import java.io.Serializable;

public class WebViewBean implements Serializable {
    private String  colorModeExam = "day";

    public String getColorModeExam() {
        return colorModeExam;
    }

    public void setColorModeExam(String colorModeExam) {
        this.colorModeExam = colorModeExam;
    }
}
