package com.cyreza.woodrpg;

import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.PlayerData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.v1_14_R1.Console;
import org.bukkit.craftbukkit.v1_14_R1.host.ConsoleHost;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInfo;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in once per test class through the console host, with a fresh data folder.
 * Each test class runs in its own JVM (surefire reuseForks=false), so the plug-in's static state
 * starts fresh too. Files under src/test/resources/seed/<TestClass>/ are copied into the data
 * folder before the start, as a server owner would have left them.
 */
public abstract class HostTestBase {
	@TempDir
	protected static File runFolder;
	protected static ConsoleHost host;

	@BeforeAll
	static void startHost(final TestInfo info) throws IOException {
		final Path seed = Path.of("src/test/resources/seed", info.getTestClass().get().getSimpleName());
		if (Files.isDirectory(seed)) try (Stream<Path> files = Files.walk(seed)) {
			for (final Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				final Path to = dataFile(seed.relativize(file).toString()).toPath();
				Files.createDirectories(to.getParent());
				Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		host = new ConsoleHost(new File("target/classes"), runFolder);
		Console.drain();
	}

	@AfterAll
	static void stopHost() {
		if (host != null) host.stop();
	}

	/** Runs the host lines and returns everything printed meanwhile, colour codes removed. */
	protected static String run(final String... lines) {
		final StringBuilder out = new StringBuilder();
		for (final String line : lines) out.append(host.run(line));
		return out.toString().replaceAll("\u00a7.", "");
	}

	protected static File dataFile(final String path) {
		return new File(runFolder, "plugins/WoodRPG/" + path);
	}

	/**
	 * Joins the player, gives character slot 1 the class shown at classSlot of the class menu
	 * (20 Archer, 22 Swordsman), selects it and returns the loaded character.
	 */
	protected static Characters character(final String name, final int classSlot) {
		run("join " + name, name + " /class", name + " click 11", name + " click " + classSlot, name + " /class", name + " click 11");
		return PlayerData.loadedPlayerData.get(host.player(name)).getLoadedCharacter();
	}
}
