/*
 * Holds a shared constant: the URL of an icon image.
 */
package gwy.winlesson.lib.winlesson;

public class Constant {

    public static final String LORRATIX_ICON_URL = "http://cdn.example/logo.png";
}
