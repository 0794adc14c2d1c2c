/* Stand-in for the support library's annotation android.support.annotation.Nullable. */
package android.support.annotation;

public @interface Nullable {
}
