package me.zaltanix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import me.zaltanix.inventory.MyInventoryHolder;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/**
 * Starts the stand-in server in the working directory with the plug-in built in target/classes,
 * as the server loads a jar, and joins Steve; tests then type console lines.
 */
abstract class StandInTest {
	protected Player steve;

	@BeforeEach
	void start() throws Exception {
		Path data = new File("plugins").toPath();
		if (Files.exists(data)) {
			try (Stream<Path> files = Files.walk(data)) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		Console.start(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		steve = Bukkit.getServer().join("Steve", "zh_cn");
	}

	@AfterEach
	void stop() {
		Bukkit.getServer().shutdown();
	}

	protected static void run(String... lines) throws InterruptedException {
		for (String line : lines) {
			Console.execute(line);
		}
	}

	/** What the console printed while the line ran. */
	protected static String console(String line) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			run(line);
		} finally {
			System.setOut(out);
		}
		return new String(printed.toByteArray(), "UTF-8");
	}

	protected static String last(Player p) {
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	protected static boolean said(Player p, String text) {
		return p.getMessages().stream().anyMatch(message -> message.contains(text));
	}

	protected InventoryView view() {
		return steve.getOpenInventory();
	}

	protected MyInventoryHolder holder() {
		return (MyInventoryHolder) view().getTopInventory().getHolder();
	}

	/** The raw slot of the open view that shows Steve's inventory slot. */
	protected int raw(int inventorySlot) {
		int top = view().getTopInventory().getSize();
		return inventorySlot < 9 ? top + 27 + inventorySlot : top + inventorySlot - 9;
	}

	protected static String readFile(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}
}
