package com.cyreza.woodrpg.utils;

import com.cryptomorin.xseries.XSound;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import net.objecthunter.exp4j.ExpressionBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;

/**
 * Static conversion helpers: formulas, config text to Java values, colour codes, sounds and the
 * running server's version.
 */
public class DataConverter {
    /**
     * Target type of convertToNative, named by the power attributes.
     */
    public enum ConvertType {
        STRING, INTEGER, LONG, DOUBLE, FLOAT, BOOLEAN
    }

    /**
     * Server versions, named like the CraftBukkit package segment.
     */
    public enum VersionMatcher {
        v1_8_R1, v1_8_R2, v1_8_R3,
        v1_9_R1, v1_9_R2,
        v1_10_R1,
        v1_11_R1,
        v1_12_R1,
        v1_13_R1, v1_13_R2,
        v1_14_R1;

        /** 1.8: no Particle API and a single hand. */
        public static final Collection<VersionMatcher>	oldVersion	= EnumSet.of(v1_8_R1, v1_8_R2, v1_8_R3);
        /** 1.9 to 1.12. */
        public static final Collection<VersionMatcher>	teenVersion	= EnumSet.of(v1_9_R1, v1_9_R2, v1_10_R1, v1_11_R1, v1_12_R1);
        /** 1.13 and later. */
        public static final Collection<VersionMatcher>	newVersion	= EnumSet.of(v1_13_R1, v1_13_R2, v1_14_R1);
    }

    /** The running server's version, read from the server package as NMSManager reads it. */
    public static VersionMatcher version = VersionMatcher.valueOf(Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3]);

    /**
     * Evaluates arithmetic such as "(3.0*0.5)+1.0E-4". Text that is no formula, e.g. with a
     * placeholder left in it, gives 0.
     */
    public static double convertStringToDouble(String text) {
        try {
            return new ExpressionBuilder(text).build().evaluate();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * True with the given probability in percent (0 to 100).
     */
    public static boolean chance(double percent) {
        return Math.random() * 100 < percent;
    }

    /**
     * Gives the Java value of the text. Numbers are read leniently ("5.0" as INTEGER is 5) and
     * unreadable text gives 0 or false, never null.
     */
    public static Object convertToNative(String value, ConvertType type) {
        String text = value == null ? "" : value.trim();
        switch (type) {
            case INTEGER:
                return (int) parseNumber(text);
            case LONG:
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                    return (long) parseNumber(text);
                }
            case DOUBLE:
                return parseNumber(text);
            case FLOAT:
                return (float) parseNumber(text);
            case BOOLEAN:
                return Boolean.parseBoolean(text);
            default:
                return value;
        }
    }

    private static double parseNumber(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounds half up to at most the given number of fraction digits, with a dot as separator.
     */
    public static String returnDecimalFormated(int digits, double value) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setMaximumFractionDigits(digits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * A new list with the '&' colour codes of each line translated.
     */
    public static List<String> colored(List<String> lines) {
        List<String> result = new ArrayList<>();
        if (lines != null) for (String line : lines) result.add(ChatColor.translateAlternateColorCodes('&', line));
        return result;
    }

    /**
     * Plays a sound written "NAME, volume, pitch" (volume and pitch default to 1). An unknown or
     * malformed sound plays nothing.
     */
    public static void playSoundByString(Location location, String sound) {
        try {
            String[] parts = sound.split(",");
            float volume = parts.length > 1 ? Float.parseFloat(parts[1].trim()) : 1;
            float pitch = parts.length > 2 ? Float.parseFloat(parts[2].trim()) : 1;
            XSound.matchXSound(parts[0].trim()).ifPresent(s -> s.playSound(location, volume, pitch));
        } catch (RuntimeException ignored) {}
    }
}
