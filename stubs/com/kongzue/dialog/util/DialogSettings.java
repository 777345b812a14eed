// Stand-in for the dialog library's settings: only the theme names the app passes.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum THEME {
        LIGHT, DARK
    }
}
