// Stand-in for PromptLibrary 1.0.x (me.leefeng): the app only creates one; it shows nothing by itself.
package me.leefeng.promptlibrary;

import android.app.Activity;

public class PromptDialog {

    public PromptDialog(Activity context) {
    }
}
