/*
 * Stand-in for the Minecraft server (not the real one): loads plug-in jars through their plugin.yml,
 * keeps the online players, the one world, the plug-in commands and a real-time scheduler, and runs
 * the built-in commands op, give and stop. Scheduled tasks hold the server's lock while they run, as
 * the console does for each line, so the two never run at once.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Scheduler scheduler = new Scheduler();
    private final World world = new World("world");
    private boolean running = true;

    /** The working directory is the server folder; bStats gets no network here, so it is off. */
    public Server() throws IOException {
        Bukkit.setServer(this);
        File metrics = new File("plugins/bStats/config.yml");
        if (!metrics.exists()) {
            YamlConfiguration config = new YamlConfiguration();
            config.set("enabled", false);
            config.save(metrics);
        }
    }

    public void loadPlugin(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(description, loader);
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
        plugins.add(plugin);
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            String name = plugin.getDescription().getName();
            console.sendMessage("[" + name + "] Enabling " + name + " v" + plugin.getDescription().getVersion());
            try {
                plugin.setEnabled(true);
            } catch (RuntimeException | LinkageError e) {
                System.err.println("Error while enabling " + name);
                e.printStackTrace();
            }
        }
    }

    /** Disables the plug-ins and stops the scheduler. */
    public void shutdown() {
        for (JavaPlugin plugin : plugins) {
            console.sendMessage("[" + plugin.getDescription().getName() + "] Disabling " + plugin.getDescription().getName());
            plugin.setEnabled(false);
        }
        scheduler.executor.shutdownNow();
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public String getName() {
        return "StandIn";
    }

    public String getVersion() {
        return "stand-in (MC: 1.15.2)";
    }

    public boolean getOnlineMode() {
        return false;
    }

    public Player join(String name, String locale) {
        Player player = new Player(name, locale);
        players.put(name.toLowerCase(), player);
        System.out.println(name + " joined the game (locale " + locale + ")");
        return player;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /**
     * Only a full name, ignoring case, is found here; Bukkit's getPlayer also returns the online
     * player whose name most closely starts with the given text.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public World getWorld() {
        return world;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Runs a plugin.yml command through its executor, or a built-in one; ops and the console pass isOp. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0].toLowerCase();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = commands.get(label);
        if (command != null) {
            try {
                return command.execute(sender, label, args);
            } catch (RuntimeException e) {
                sender.sendMessage("An internal error occurred while attempting to perform this command");
                e.printStackTrace();
                return false;
            }
        }
        if (!Arrays.asList("op", "give", "stop").contains(label)) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (!sender.isOp()) {
            sender.sendMessage("I'm sorry, but you do not have permission to perform this command.");
            return false;
        }
        if (label.equals("stop")) {
            running = false;
            return true;
        }
        Player target = args.length > 0 ? getPlayer(args[0]) : null;
        if (target == null) {
            sender.sendMessage("No player was found");
            return false;
        }
        if (label.equals("op")) {
            target.setOp(true);
            sender.sendMessage("Made " + target.getName() + " a server operator");
            return true;
        }
        try {
            ItemStack item = new ItemStack(Material.valueOf(args[1].toUpperCase()), args.length > 2 ? Integer.parseInt(args[2]) : 1);
            target.getInventory().addItem(item);
            sender.sendMessage("Gave " + item + " to " + target.getName());
            return true;
        } catch (RuntimeException e) {
            sender.sendMessage("Usage: give <player> <material> [amount]");
            return false;
        }
    }

    private class Scheduler implements BukkitScheduler {
        private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Scheduler");
            thread.setDaemon(true);
            return thread;
        });
        private final List<Task> tasks = new CopyOnWriteArrayList<>();

        @Override
        public BukkitTask runTask(Plugin plugin, Runnable runnable) {
            Task task = new Task(plugin, runnable);
            task.future = executor.schedule(task, 50, TimeUnit.MILLISECONDS);
            return task;
        }

        @Override
        public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
            Task task = new Task(plugin, runnable);
            // A period of 0 makes scheduleAtFixedRate throw IllegalArgumentException here, while
            // Bukkit's scheduler runs such a task every tick.
            task.future = executor.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
            return task;
        }

        @Override
        public void cancelTasks(Plugin plugin) {
            for (Task task : tasks) {
                if (task.owner == plugin) {
                    task.cancel();
                }
            }
        }

        private class Task implements BukkitTask, Runnable {
            private final Plugin owner;
            private final Runnable runnable;
            private volatile boolean cancelled;
            private ScheduledFuture<?> future;

            Task(Plugin owner, Runnable runnable) {
                this.owner = owner;
                this.runnable = runnable;
                tasks.add(this);
            }

            @Override
            public void run() {
                synchronized (Server.this) {
                    if (cancelled) {
                        return;
                    }
                    try {
                        runnable.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void cancel() {
                cancelled = true;
                future.cancel(false);
                tasks.remove(this);
            }
        }
    }
}
