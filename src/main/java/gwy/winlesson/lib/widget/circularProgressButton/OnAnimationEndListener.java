/*
 * A package-private callback that is called when an animation ends.
 */
package gwy.winlesson.lib.widget.circularProgressButton;

interface OnAnimationEndListener {
    void onAnimationEnd();
}
