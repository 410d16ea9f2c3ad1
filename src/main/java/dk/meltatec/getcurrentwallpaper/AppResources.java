package dk.meltatec.getcurrentwallpaper;

/**
 * The attribute arrays of the custom views' declare-styleable, in the order aapt sorts them.
 */
public final class AppResources {

    /** 0 icon, 1 shadow radius, 2 shadow x, 3 shadow y, 4 shadow color, 5 long-click message. */
    public static final int[] FloatingActionButton = R.styleable.FloatingActionButton;

    /** 0 the font's file name under assets/fonts. */
    public static final int[] FontTextView = R.styleable.FontTextView;
}
