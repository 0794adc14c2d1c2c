/* Stand-in for the support library's annotation android.support.annotation.AttrRes. */
package android.support.annotation;

public @interface AttrRes {
}
