package com.cyreza.woodrpg.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Wraps one YAML file. The file and its parent folders are created when absent, and every change
 * stays in memory until saveConfig writes it.
 */
public class ConfigManager {
    private final File				file;
    private final FileConfiguration	config;

    public ConfigManager(File file) {
        this.file = file;
        if (!file.exists()) {
            try {
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * The live configuration, so changes made through it are saved by saveConfig.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public File getFile() {
        return file;
    }

    /**
     * True for a value or a section at the path.
     */
    public boolean contains(String path) {
        return config.contains(path);
    }

    /**
     * Sets a default: a value already at the path, such as a saved one, is kept. Nothing is saved.
     */
    public void init(String path, Object value) {
        if (!config.contains(path)) config.set(path, value);
    }

    /**
     * Creates an empty section only where the path is absent. Nothing is saved.
     */
    public void initSection(String path) {
        if (!config.contains(path)) config.createSection(path);
    }

    /**
     * Sets the value without saving. A null value removes the path.
     */
    public void input(String path, Object value) {
        config.set(path, value);
    }

    public void inputAndSave(String path, Object value) {
        input(path, value);
        saveConfig();
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
