package net.bratator.juicefishingmod;

import host.StandInHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Starts the mod the way the stand-in host does, in a fresh working folder holding only the shipped loot tables.
 */
public final class Hosted {
    public static StandInHost start() throws Exception {
        Path config = Path.of("config");
        if (Files.exists(config)) {
            try (Stream<Path> files = Files.walk(config)) {
                // Reverse order deletes the files in a folder before the folder itself, so each
                // folder is empty when its turn comes.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        return restart();
    }

    /** A new server over the files the last one left, as a restart does. */
    public static StandInHost restart() throws Exception {
        Path loot = Path.of("config/juicefishing/loot");
        Files.createDirectories(loot);
        // The shipped tables are read from basedir, or from two folders up when that property is
        // unset.
        try (Stream<Path> files = Files.list(Path.of(System.getProperty("basedir", "../.."), "run/config/juicefishing/loot"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Replacing existing files lets a restart refresh the tables over the copies
                // already there.
                Files.copy(file, loot.resolve(file.getFileName()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return StandInHost.start();
    }

    private Hosted() {
    }
}
