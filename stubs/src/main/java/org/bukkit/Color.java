/* Stand-in: part of the plain replacement of the Bukkit API (stubs/), not the real Bukkit. */
package org.bukkit;

/** An RGB colour. */
public final class Color {
	private final int red;
	private final int green;
	private final int blue;

	private Color(final int red, final int green, final int blue) {
		if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255) {
			throw new IllegalArgumentException("Colour components must be between 0 and 255: " + red + "," + green + "," + blue);
		}
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(final int red, final int green, final int blue) {
		return new Color(red, green, blue);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof Color && ((Color) obj).red == red && ((Color) obj).green == green && ((Color) obj).blue == blue;
	}

	@Override
	public int hashCode() {
		// Just the packed RGB value, which toString prints; Bukkit's Color XORs it with the
		// class's hash.
		return (red << 16) | (green << 8) | blue;
	}

	@Override
	public String toString() {
		return "Color:[rgb0x" + Integer.toHexString(hashCode()).toUpperCase() + "]";
	}
}
