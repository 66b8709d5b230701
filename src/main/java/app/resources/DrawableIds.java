/*
 * Names drawable resource identifiers; each decimal value equals the hexadecimal digits in its
 * name.
 */
package app.resources;

public final class DrawableIds {
    public static final int drawable7F020001 = 2130837505;
    public static final int drawable7F020002 = 2130837506;
    public static final int drawable7F020012 = 2130837522;
    public static final int drawable7F020013 = 2130837523;
}
