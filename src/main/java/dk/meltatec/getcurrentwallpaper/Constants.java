/*
 * Declares a final class with no members in the app package.
 */
package dk.meltatec.getcurrentwallpaper;

public final class Constants {

}
