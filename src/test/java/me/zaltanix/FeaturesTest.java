/*
 * Drives the plug-in through typed lines: run() hands each line to the console, and a line that
 * starts with @ and a name is typed by that player. The tests then read chat with last() and
 * said(), the open view and its MyInventoryHolder, inventory slots or files under plugins.
 * StandInTest wipes the plugins folder and starts a new server before each test, so each test
 * begins with the default config, no language files and only Steve online. Expected items come
 * from the plug-in's own item builders, so a check compares whole stacks.
 */
package me.zaltanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import me.zaltanix.itemstack.BowlPanelItem;
import me.zaltanix.itemstack.TransformMachineItem;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** One test for each feature of the plug-in, typed as a player or the console would. */
class FeaturesTest extends StandInTest {

	@Test
	void startWritesConfigAndRegistersCommandListenersAndLanguages() throws Exception {
		File config = new File("plugins/Yuanxiao/config.yml");
		// The & codes of the default prefix stay as written in config.yml; they become § codes
		// only when MessageBuilder builds a message, as the reply checked below shows.
		assertEquals("&8&l[&b元宵&8&l] ", YamlConfiguration.loadConfiguration(config).getString("Message.Prefix"));
		assertEquals(2.0, YamlConfiguration.loadConfiguration(config).getDouble("Yuanxiao.yuanxiao19.Health"));
		assertTrue(new File("plugins/Yuanxiao/languages").isDirectory());
		// f reaches a SubCommand only once CommandsHandler is the executor of /yuanxiao, and it is
		// matched against name, full name or abbreviation, ignoring case.
		run("@Steve /yuanxiao f");
		assertTrue(last(steve).startsWith("§8§l[§b元宵§8§l] §b可用于制作汤圆的馅料"));
	}

	@Test
	void bannerShowsPluginYmlVersion() throws Exception {
		// With no argument CommandsHandler hands over to MainHelp, which lists the admin help
		// usage even to a player who is not an operator.
		run("@Steve /yuanxiao");
		assertTrue(steve.getMessages().contains("§b§lYuan§3§l§oXiao §c§l元宵插件§cBy-Nimbel §d§l1.0"));
		assertTrue(said(steve, "/yuanxiao adminhelp(ah)"));
	}

	@Test
	void playerHelp() throws Exception {
		run("@Steve /yuanxiao h");
		assertTrue(said(steve, "§a玩家帮助"));
	}

	@Test
	void adminHelpForOperators() throws Exception {
		// op is a built-in server command typed at the console, so Steve then passes the operator
		// check in CommandsHandler.
		run("op Steve", "@Steve /yuanxiao ah");
		assertTrue(said(steve, "§a管理员帮助"));
		assertTrue(said(steve, "/yuanxiao yx c <编号(1~19)>"));
	}

	@Test
	void fillingsList() throws Exception {
		run("@Steve /yuanxiao fillings");
		assertTrue(last(steve).contains("[熟牛肉]"));
	}

	@Test
	void operatorGetsGlutinousRice() throws Exception {
		// The r asks for refined rice, matching the true argument of getGlutinousRice; with an
		// empty inventory it lands in slot 0.
		run("op Steve", "@Steve /yuanxiao gr r");
		assertEquals(TransformMachineItem.getGlutinousRice("Steve", true), steve.getInventory().getItem(0));
		assertTrue(last(steve).endsWith("§a已获取一个糯米"));
	}

	@Test
	void operatorGetsYuanxiao() throws Exception {
		run("op Steve", "@Steve /yuanxiao yx r 7");
		assertEquals(YuanxiaoItem.getYuanxiao(steve, 7, true), steve.getInventory().getItem(0));
	}

	@Test
	void reloadConfigAndLanguageFiles() throws Exception {
		// With no further word, reload only lists its options, so the check looks for the usage of
		// reload l.
		run("op Steve", "@Steve /yuanxiao reload");
		assertTrue(said(steve, "/yuanxiao reload l"));
		File config = new File("plugins/Yuanxiao/config.yml");
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		// Only the file on disk changes here; the reply to reload c already carries the new
		// prefix, so reload c rereads config.yml before answering.
		yaml.set("Message.Prefix", "&6[新] ");
		yaml.save(config);
		run("@Steve /yuanxiao reload c");
		assertTrue(last(steve).matches("§6\\[新] §aconfig.yml:重载完毕！耗时§d\\d+毫秒"));
		run("@Steve /yuanxiao reload l");
		// zh_cn.txt holds the text as first used, with & codes and the {ms} key, because
		// MessageBuilder records a text before filling its keys and recolouring it.
		assertTrue(readFile("plugins/Yuanxiao/languages/zh_cn.txt").contains("&aconfig.yml:重载完毕！耗时&d{ms}毫秒"));
	}

	@Test
	void mainPanelOpensTheThreeMachines() throws Exception {
		// Slots 3, 4 and 5 of the main panel open the three machines, and slot 45 of a machine
		// leads back, which is why each later click on 4 or 5 works.
		run("@Steve /yuanxiao m");
		assertEquals("§9请选择操作", view().getTitle());
		run("@Steve click 3");
		assertEquals("§9小麦-糯米转换机", view().getTitle());
		run("@Steve click 45", "@Steve click 4");
		assertEquals("§9汤圆制作台", view().getTitle());
		run("@Steve click 45", "@Steve click 5");
		assertEquals("§9装碗", view().getTitle());
	}

	@Test
	void converterTurnsWheatIntoRiceInRealTimeUntilDisabled() throws Exception {
		// give fills slots in order, so wheat is in slot 0 and coal in slot 1; each raw() click
		// picks a stack up and the next drops it into wheat slot 15 or fuel slot 36.
		run("give Steve WHEAT 10", "give Steve COAL 2", "@Steve /yuanxiao m", "@Steve click 3");
		run("@Steve click " + raw(0), "@Steve click 15", "@Steve click " + raw(1), "@Steve click 36");
		run("@Steve click 33", "@Steve click 34");
		// Slot 33 starts a common job and 34 a refined one. They used 8 of 10 wheat and left 5 of
		// the 20 fuel; a common job takes 3 wheat and 5 fuel (see RulesTest), so the refined one
		// took 5 and 10.
		assertEquals(2, holder().getRawMaterialAmount());
		assertEquals(5, holder().getFuel());
		assertEquals(Arrays.asList(" ", "§7制作中..§f8s", " "), view().getItem(40).getItemMeta().getLore());
		// After 9 seconds the 8-second common job is done, and the claimed rice ends in slot 0,
		// emptied when the wheat went in.
		run("wait 9", "@Steve click 40", "@Steve click " + raw(0) + " SHIFT_LEFT");
		assertEquals(TransformMachineItem.getGlutinousRice("Steve", false), steve.getInventory().getItem(0));
		List<String> countdown;
		// Scheduled tasks hold the same server lock, so disabling the plug-in and reading the
		// second job's countdown in slot 41 happen with no tick between them.
		synchronized (Bukkit.getServer()) {
			Main.getInstance().setEnabled(false);
			countdown = view().getItem(41).getItemMeta().getLore();
		}
		run("wait 1.5");
		// Unchanged lore after 1.5 seconds means disabling the plug-in stopped the countdown
		// updates.
		assertEquals(countdown, view().getItem(41).getItemMeta().getLore());
	}

	@Test
	void makingTableCraftsRefinedYuanxiaoFromThreeRefinedRice() throws Exception {
		run("op Steve");
		// Three refined rice collect in slot 0 and five common in slot 1, as the raw() clicks
		// below assume; the diamond then goes to slot 2.
		for (String kind : "r r r c c c c c".split(" ")) {
			run("@Steve /yuanxiao gr " + kind);
		}
		run("give Steve DIAMOND 1", "@Steve /yuanxiao m", "@Steve click 4");
		// Refined rice fills the top row 12 to 14 of the ring around filling slot 22, common rice
		// the other five.
		run("@Steve click " + raw(0), "@Steve click 12", "@Steve click 13", "@Steve click 14");
		run("@Steve click " + raw(1), "@Steve click 21", "@Steve click 23", "@Steve click 30", "@Steve click 31", "@Steve click 32");
		// The diamond is put in 22, shifted back out and put in again from slot 0, so a filling
		// can be taken back before making.
		run("@Steve click " + raw(2), "@Steve click 22", "@Steve click 22 SHIFT_LEFT", "@Steve click " + raw(0), "@Steve click 22");
		steve.setItemOnCursor(new ItemStack(Material.POTATO));
		// A second filling is refused while 22 is taken: the potato stays on the cursor.
		run("@Steve click 22");
		assertEquals(new ItemStack(Material.POTATO), steve.getItemOnCursor());
		// 25 makes and 34 claims: three refined number 16 yuanxiao from a diamond, with the
		// filling used up, as the empty 22 shows.
		run("@Steve click 25", "@Steve click 34", "@Steve click " + raw(0) + " SHIFT_LEFT");
		ItemStack yuanxiao = YuanxiaoItem.getYuanxiao(steve, 16, true);
		yuanxiao.setAmount(3);
		assertEquals(yuanxiao, steve.getInventory().getItem(0));
		assertNull(view().getItem(22));
	}

	@Test
	void bowlPanelFillsABowl() throws Exception {
		run("op Steve", "give Steve BOWL 1", "@Steve /yuanxiao yx c 1", "@Steve /yuanxiao yx r 16", "@Steve /yuanxiao m", "@Steve click 5");
		run("@Steve click " + raw(0), "@Steve click 31", "@Steve click " + raw(1), "@Steve click 20");
		// The refined 16 is shifted back out of 21 before 31 is clicked, so the bowl holds only
		// the common 1; getYuanxiaoBowl pairs each number with its refined flag.
		run("@Steve click " + raw(2), "@Steve click 20", "@Steve click 21", "@Steve click 21 SHIFT_LEFT", "@Steve click 31");
		run("@Steve click " + raw(0) + " SHIFT_LEFT");
		assertEquals(YuanxiaoItem.getYuanxiao(steve, 16, true), steve.getInventory().getItem(0));
		assertEquals(BowlPanelItem.getYuanxiaoBowl(steve, Arrays.asList(1), Arrays.asList(false)), steve.getInventory().getItem(1));
		assertEquals("§8§l[§b元宵§8§l] §a领取成功，享受你的美餐吧！", last(steve));
	}

	@Test
	void eatingABowlAppliesEachYuanxiaoInTurn() throws Exception {
		steve.getInventory().setItemInMainHand(BowlPanelItem.getYuanxiaoBowl(steve, Arrays.asList(1, 2), Arrays.asList(false, true)));
		// set puts health at 10 and food at 5; one bite eats only the first yuanxiao, adding 2
		// health and 4 food, and drops it from the bowl's lists.
		run("@Steve set 10 5", "@Steve eat");
		assertEquals(12.0, steve.getHealth());
		assertEquals(9, steve.getFoodLevel());
		assertEquals("§7你尝到了牛肉汤圆的味道", last(steve));
		assertEquals(BowlPanelItem.getYuanxiaoBowl(steve, Arrays.asList(2), Arrays.asList(true)), steve.getInventory().getItemInMainHand());
		run("@Steve eat");
		assertTrue(said(steve, "§d精制的猪肉汤圆格外香甜"));
		assertEquals(new ItemStack(Material.BOWL), steve.getInventory().getItemInMainHand());
		// Once the last yuanxiao is eaten a plain bowl is left; a bowl in the off hand is eaten
		// the same way.
		steve.getInventory().setItemInOffHand(BowlPanelItem.getYuanxiaoBowl(steve, Arrays.asList(1, 2), Arrays.asList(false, true)));
		run("@Steve eat");
		assertEquals(BowlPanelItem.getYuanxiaoBowl(steve, Arrays.asList(2), Arrays.asList(true)), steve.getInventory().getItemInOffHand());
	}

	@Test
	void yuanxiaoIsNotThrown() throws Exception {
		// Throwing is refused with a message and the stack keeps its one yuanxiao; after swap the
		// same holds for the off hand.
		run("op Steve", "@Steve /yuanxiao yx c 3", "@Steve throw");
		assertTrue(last(steve).contains("这是汤圆不是雪球"));
		assertEquals(1, steve.getInventory().getItem(0).getAmount());
		run("@Steve swap", "@Steve throw");
		assertEquals(YuanxiaoItem.getYuanxiao(steve, 3, false), steve.getInventory().getItemInOffHand());
	}

	@Test
	void effectDiamondsCannotBePickedUp() throws Exception {
		// Eating a bowl of one common number 16 drops 8 effect items, the only entities in the
		// world.
		steve.getInventory().setItemInMainHand(BowlPanelItem.getYuanxiaoBowl(steve, Arrays.asList(16), Arrays.asList(false)));
		run("@Steve eat");
		List<Item> dropped = Bukkit.getServer().getWorld().getEntities();
		assertEquals(8, dropped.size());
		Item apple = Bukkit.getServer().getWorld().dropItem(steve.getLocation(), new ItemStack(Material.APPLE));
		for (Item item : dropped) {
			item.setPickupDelay(0);
		}
		run("@Steve pickup");
		// Every effect item was removed rather than picked up; the apple went to slot 1 beside the
		// bowl in slot 0, and the empty slot 2 shows no diamond or gold got in.
		assertTrue(Bukkit.getServer().getWorld().getEntities().isEmpty());
		assertEquals(apple.getItemStack(), steve.getInventory().getItem(1));
		assertNull(steve.getInventory().getItem(2));
	}

	@Test
	void messagesFollowThePlayersLanguageFile() throws Exception {
		// Steve, no operator, gets the refusal first, so it is the first text in the default list,
		// and the console's reload l writes zh_cn.txt.
		run("@Steve /yuanxiao gr c", "yuanxiao reload l");
		File languages = new File("plugins/Yuanxiao/languages");
		List<String> english = Files.readAllLines(new File(languages, "zh_cn.txt").toPath(), StandardCharsets.UTF_8);
		assertEquals("&c你没有权限使用这个命令，仅限管理员使用！", english.get(0));
		english.set(0, "&cOperators only!");
		Files.write(new File(languages, "en_us.txt").toPath(), english.subList(0, 1), StandardCharsets.UTF_8);
		// Alex joins with locale en_us, so MessageBuilder picks en_us.txt for him while Steve
		// keeps the Chinese text.
		run("yuanxiao reload l", "join Alex en_us", "@Alex /yuanxiao gr c", "@Steve /yuanxiao gr c");
		Player alex = Bukkit.getPlayer("Alex");
		assertEquals("§8§l[§b元宵§8§l] §cOperators only!", last(alex));
		assertEquals("§8§l[§b元宵§8§l] §c你没有权限使用这个命令，仅限管理员使用！", last(steve));
		run("op Alex", "@Alex /yuanxiao gr c");
		// The success text has no line in en_us.txt, so Alex gets it in Chinese.
		assertEquals("§8§l[§b元宵§8§l] §a已获取一个糯米", last(alex));
	}

	@Test
	void metricsAreSetUp() {
		// The server writes this file with only enabled set to false, so serverUuid comes from the
		// plug-in's metrics set-up on enable.
		assertTrue(YamlConfiguration.loadConfiguration(new File("plugins/bStats/config.yml")).isSet("serverUuid"));
	}
}
