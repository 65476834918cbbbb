/*
 * Drives the whole plugin through the stub server, with a local update feed and a two-mace limit,
 * and compares every line it prints to stdout.
 */
package com.valnedor.macelimiter;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Test;

public class MaceLimiterTest {

    @Test
    public void limitsMacesAndWarnsOfNewVersion() throws Exception {
        // A temp file URL serves version 2.0, so the update check needs no network.
        System.setProperty("macelimiter.api",
                Files.writeString(Files.createTempFile(null, null), "[{\"version_number\":\"2.0\"}]").toUri().toString());
        Path config = Files.writeString(Files.createDirectories(Path.of("plugins/MaceLimiter")).resolve("config.yml"),
                "max-maces: 2\nlimit-reached-message: '&c%max%'\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.main(new String[] {"STONE", "craft:STONE", "MACE", "craft:MACE", "MACE", "craft:MACE"});
        Files.delete(config);
        // Past two maces each event is refused after the message, with &c turned to §c and %max%
        // to 2.
        assertEquals("WARNING: New version available: 2.0\nSTONE done\ncraft:STONE done\nMACE done\ncraft:MACE done\n"
                + "\u00a7c2\nMACE refused\n\u00a7c2\ncraft:MACE refused\n", out.toString("UTF-8"));
    }
}
