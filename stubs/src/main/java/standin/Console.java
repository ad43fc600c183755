/*
 * Stand-in server console (not a real Minecraft server): `java -jar bukkit-standin.jar <plugin jar>...`
 * starts the stand-in Server in the working directory with those plug-ins and reads lines until
 * `stop` or the end of input. A line is a server command (`yuanxiao`, `op Steve`, `give Steve WHEAT
 * 64`, `stop`), `join <player> [locale]`, `wait <seconds>`, or `@<player>` followed by `/<command>`,
 * `click <raw slot> [LEFT|SHIFT_LEFT|DOUBLE_CLICK]`, `drag <raw slot>...`, `close`, `hold <0-8>`,
 * `swap`, `eat`, `throw`, `pickup`, `set <health> <food>` or `look`.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Console {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        File[] jars = new File[args.length];
        for (int n = 0; n < args.length; n++) {
            jars[n] = new File(args[n]);
        }
        Server server = start(jars);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.isRunning() && (line = in.readLine()) != null) {
            try {
                execute(line);
            } catch (RuntimeException e) {
                System.out.println("Cannot run \"" + line + "\": " + e);
            }
        }
        server.shutdown();
        System.exit(0);
    }

    /** Starts a server in the working directory, loads the plug-ins and enables them. */
    public static Server start(File... jars) throws Exception {
        Server server = new Server();
        for (File jar : jars) {
            server.loadPlugin(jar);
        }
        server.enablePlugins();
        return server;
    }

    public static void execute(String line) throws InterruptedException {
        String[] words = line.trim().split(" +");
        if (words[0].equals("wait")) {
            Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
            return;
        }
        Server server = Bukkit.getServer();
        synchronized (server) {
            if (words[0].isEmpty()) {
                return;
            }
            if (words[0].equals("join")) {
                server.join(words[1], words.length > 2 ? words[2] : "zh_cn");
            } else if (!words[0].startsWith("@")) {
                server.dispatchCommand(server.getConsoleSender(), line);
            } else {
                Player player = server.getPlayer(words[0].substring(1));
                if (player == null) {
                    System.out.println("No player " + words[0].substring(1) + " is online");
                } else if (words[1].startsWith("/")) {
                    player.performCommand(line.trim().substring(words[0].length()).trim().substring(1));
                } else {
                    act(player, words);
                }
            }
        }
    }

    private static void act(Player player, String[] words) {
        PlayerInventory inventory = player.getInventory();
        ItemStack held = inventory.getItemInMainHand();
        InventoryView view = player.getOpenInventory();
        switch (words[1]) {
            case "click":
                click(player, slot(view, words[2]), words.length > 3 ? ClickType.valueOf(words[3]) : ClickType.LEFT);
                break;
            case "drag":
                Set<Integer> slots = new LinkedHashSet<>();
                for (int n = 2; n < words.length; n++) {
                    slots.add(slot(view, words[n]));
                }
                // Each dragged slot gets one item, as in a right-button drag in the game; the even
                // split of a left-button drag is not imitated.
                if (!call(new InventoryDragEvent(view, slots))) {
                    for (int slot : slots) {
                        ItemStack one = view.getCursor().clone();
                        one.setAmount(1);
                        placeOn(view, slot, one);
                    }
                }
                break;
            case "close":
                player.closeInventory();
                break;
            case "hold":
                inventory.setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "swap":
                // Unlike the game's hand swap, no PlayerSwapHandItemsEvent is called here.
                inventory.setItemInMainHand(inventory.getItemInOffHand());
                inventory.setItemInOffHand(held);
                break;
            case "eat":
                // The main hand is used first, the off hand when the main hand holds nothing to eat.
                boolean mainHand = held.getType().isEdible();
                ItemStack food = mainHand ? held : inventory.getItemInOffHand();
                if (food.getType().isEdible() && !call(new PlayerItemConsumeEvent(player, food))) {
                    System.out.println(player.getName() + " ate " + food);
                    // Only the item count drops; food level and saturation stay as they were,
                    // unlike eating in the game.
                    food.setAmount(food.getAmount() - 1);
                    putInHand(inventory, mainHand, food.getType() == Material.MUSHROOM_STEW ? new ItemStack(Material.BOWL) : food);
                }
                break;
            case "throw":
                // The main hand is used, the off hand when the main hand is empty.
                boolean fromMainHand = held.getType() != Material.AIR;
                ItemStack thrown = fromMainHand ? held : inventory.getItemInOffHand();
                if (!call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, thrown)) && thrown.getType() == Material.SNOWBALL) {
                    System.out.println(player.getName() + " threw a snowball");
                    // No snowball entity is launched here; the stack only shrinks by one.
                    thrown.setAmount(thrown.getAmount() - 1);
                    putInHand(inventory, fromMainHand, thrown);
                }
                break;
            case "pickup":
                // Every item in the world without a pickup delay is taken, whatever its distance
                // from the player, unlike the game.
                for (Item item : Bukkit.getServer().getWorld().getEntities()) {
                    if (item.getPickupDelay() == 0 && !call(new EntityPickupItemEvent(item))) {
                        System.out.println(player.getName() + " picked up " + item.getItemStack());
                        inventory.addItem(item.getItemStack());
                        item.remove();
                    }
                }
                break;
            case "set":
                player.setHealth(Double.parseDouble(words[2]));
                player.setFoodLevel(Integer.parseInt(words[3]));
                break;
            case "look":
                look(player);
                break;
            default:
                System.out.println("Unknown action " + words[1]);
        }
    }

    private static void putInHand(PlayerInventory inventory, boolean mainHand, ItemStack item) {
        if (mainHand) {
            inventory.setItemInMainHand(item);
        } else {
            inventory.setItemInOffHand(item);
        }
    }

    /** Calls the event and tells whether a handler cancelled it. */
    private static boolean call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private static int slot(InventoryView view, String word) {
        int rawSlot = Integer.parseInt(word);
        if (view == null || rawSlot < 0 || rawSlot >= view.countSlots()) {
            throw new IllegalArgumentException("no raw slot " + rawSlot + " in the open view");
        }
        return rawSlot;
    }

    /**
     * When no handler cancels it, a left click stacks the cursor on the slot or swaps the two, and a
     * shift-left click moves the slot's stack into the other inventory of the view as far as it fits.
     */
    private static void click(Player player, int rawSlot, ClickType type) {
        InventoryView view = player.getOpenInventory();
        if (call(new InventoryClickEvent(view, rawSlot, type)) || player.getOpenInventory() != view) {
            return;
        }
        ItemStack item = view.getItem(rawSlot);
        if (type == ClickType.SHIFT_LEFT && item != null) {
            Inventory other = rawSlot < view.getTopInventory().getSize() ? player.getInventory() : view.getTopInventory();
            view.setItem(rawSlot, other.addItem(item).get(0));
        }
        // A DOUBLE_CLICK only calls the event here; matching items are not gathered onto the
        // cursor as in the game.
        if (type != ClickType.LEFT) {
            return;
        }
        ItemStack cursor = view.getCursor();
        if (!placeOn(view, rawSlot, cursor)) {
            view.setItem(rawSlot, cursor);
            view.setCursor(item);
        }
    }

    /** Stacks what it can of the given items from the cursor on the slot; false when they differ. */
    private static boolean placeOn(InventoryView view, int rawSlot, ItemStack items) {
        ItemStack item = view.getItem(rawSlot);
        ItemStack cursor = view.getCursor();
        if (cursor.getType() == Material.AIR || item != null && !item.isSimilar(cursor)) {
            return false;
        }
        int stored = item == null ? 0 : item.getAmount();
        int moved = Math.min(items.getAmount(), cursor.getType().getMaxStackSize() - stored);
        ItemStack stack = cursor.clone();
        stack.setAmount(stored + moved);
        view.setItem(rawSlot, stack);
        cursor.setAmount(cursor.getAmount() - moved);
        view.setCursor(cursor);
        return true;
    }

    private static void look(Player player) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            System.out.println(player.getName() + "'s inventory:");
            for (int slot = 0; slot < 36; slot++) {
                if (player.getInventory().getItem(slot) != null) {
                    System.out.println("  " + slot + ": " + player.getInventory().getItem(slot));
                }
            }
        } else {
            System.out.println("view \"" + view.getTitle() + "\" (raw slots " + view.getTopInventory().getSize()
                    + " and up are " + player.getName() + "'s inventory; plain glass panes left out):");
            for (int raw = 0; raw < view.countSlots(); raw++) {
                ItemStack item = view.getItem(raw);
                if (item != null && (item.hasItemMeta() || !item.getType().name().endsWith("GLASS_PANE"))) {
                    System.out.println("  " + raw + ": " + view.getItem(raw));
                }
            }
        }
        System.out.println("cursor: " + view(player.getItemOnCursor()) + ", held slot " + player.getInventory().getHeldItemSlot()
                + ", off hand " + view(player.getInventory().getItemInOffHand()) + ", health " + player.getHealth() + ", food " + player.getFoodLevel());
    }

    private static String view(ItemStack item) {
        return item.getType() == Material.AIR ? "empty" : item.toString();
    }
}
