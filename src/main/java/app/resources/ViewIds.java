/*
 * Names view identifiers; for example 2131361794 equals 0x7F0A0002, the digits in its name.
 */
package app.resources;

public final class ViewIds {
    public static final int id7F0A0002 = 2131361794;
    public static final int id7F0A000F = 2131361807;
}
