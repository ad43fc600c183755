/*
 * Checks the rules under the features: argument and permission checks, machine costs and limits, a
 * full inventory, capped health and food, bad actions from config.yml and panel state kept across
 * closing. onCursor and placeRice put exact stacks straight onto Steve's cursor, so each test
 * controls what a click carries.
 */
package me.zaltanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import me.zaltanix.configuration.Configuration;
import me.zaltanix.itemstack.BowlPanelItem;
import me.zaltanix.itemstack.TransformMachineItem;
import me.zaltanix.itemstack.YuanxiaoItem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules, branches and error paths that the features rest on. */
class RulesTest extends StandInTest {

	/**
	 * Cloned so that setAmount leaves the caller's stack as it was.
	 */
	private void onCursor(ItemStack item, int amount) {
		ItemStack stack = item.clone();
		stack.setAmount(amount);
		steve.setItemOnCursor(stack);
	}

	private void placeRice(int refined) throws Exception {
		// The ring around filling slot 22 in a panel nine slots wide: 12 to 14 above, 21 and 23
		// beside, 30 to 32 below.
		int[] slots = {12, 13, 14, 21, 23, 30, 31, 32};
		for (int n = 0; n < 8; n++) {
			// The first refined slots get refined rice: placeRice(3) fills the top row and yields
			// refined yuanxiao, while placeRice(2) still yields common ones.
			onCursor(TransformMachineItem.getGlutinousRice("Steve", n < refined), 1);
			run("@Steve click " + slots[n]);
		}
	}

	@Test
	void yuanxiaoAndRiceCommandsCheckTheirArguments() throws Exception {
		// Each bad argument gets its own reply and gives nothing, as the empty slot 0 shows; -3
		// fails as a number, 20 as out of the range 1 to 19.
		run("op Steve", "@Steve /yuanxiao yx c");
		assertTrue(last(steve).endsWith("§7正确用法：/yuanxiao yx c/r <编号(1~19)>"));
		run("@Steve /yuanxiao yx x 1");
		assertTrue(last(steve).endsWith("§7请输入c或r，c代表普通元宵，r代表精制元宵"));
		run("@Steve /yuanxiao yx c -3");
		assertTrue(last(steve).endsWith("§c请输入有效的阿拉伯数字！"));
		run("@Steve /yuanxiao yx c 20");
		assertTrue(last(steve).endsWith("§c请输入1~19"));
		run("@Steve /yuanxiao gr");
		assertTrue(last(steve).endsWith("§7正确用法：/yuanxiao gr c/r"));
		run("@Steve /yuanxiao gr x");
		assertTrue(last(steve).endsWith("§7请输入c或r，c代表普通糯米，r代表精制糯米"));
		assertNull(steve.getInventory().getItem(0));
		// Sub-command and kind both match ignoring case.
		run("@Steve /yuanxiao YX C 19");
		assertEquals(YuanxiaoItem.getYuanxiao(steve, 19, false), steve.getInventory().getItem(0));
	}

	@Test
	void adminAndInGameCommandsAreRefusedToOthers() throws Exception {
		run("@Steve /yuanxiao gr c");
		assertTrue(last(steve).endsWith("§c你没有权限使用这个命令，仅限管理员使用！"));
		run("@Steve /yuanxiao reload c");
		assertTrue(last(steve).endsWith("§c你没有权限使用这个命令，仅限管理员使用！"));
		assertNull(steve.getInventory().getItem(0));
		// console() catches what the console prints: it is refused an in-game command yet passes
		// the operator check for ah.
		assertTrue(console("yuanxiao m").contains("§c这个命令只能由游戏中的玩家使用！"));
		assertTrue(console("yuanxiao ah").contains("§a管理员帮助"));
		// An unknown word falls back to the main help.
		run("@Steve /yuanxiao nothing");
		assertTrue(said(steve, "元宵插件"));
	}

	@Test
	void converterChecksQueueFuelAndWheatAndCapsWheatAt512() throws Exception {
		// With no fuel a common job fails; 2 charcoal then give 20 fuel, and a refined job fails
		// for lack of wheat.
		run("@Steve /yuanxiao m", "@Steve click 3", "@Steve click 33");
		assertTrue(last(steve).endsWith("§c燃料不足，制作普通糯米失败"));
		onCursor(new ItemStack(Material.CHARCOAL), 2);
		run("@Steve click 36", "@Steve click 34");
		assertTrue(last(steve).endsWith("§c原材料不足，制作精制糯米失败"));
		assertEquals(20, holder().getFuel());
		// 20 and eight stacks of 64 offer 532 wheat; the machine stops at 512, so the last stack
		// gives 44 and 20 stay on the cursor.
		for (int n = 0; n < 9; n++) {
			onCursor(new ItemStack(Material.WHEAT), n == 0 ? 20 : 64);
			run("@Steve click 15");
		}
		assertEquals(512, holder().getRawMaterialAmount());
		assertEquals(new ItemStack(Material.WHEAT, 20), steve.getItemOnCursor());
		// Four common jobs take 12 wheat and all 20 fuel; the fifth gets the queue message though
		// fuel is gone too, so a full queue is reported first.
		run("@Steve click 33", "@Steve click 33", "@Steve click 33", "@Steve click 33", "@Steve click 33");
		assertTrue(last(steve).endsWith("§c制作队列已满，请领取已制作完的糯米或者等待一下"));
		assertEquals(500, holder().getRawMaterialAmount());
		assertEquals(0, holder().getFuel());
	}

	@Test
	void makingTableNeedsRiceAndFillingAndAClaimedResult() throws Exception {
		run("@Steve /yuanxiao m", "@Steve click 4", "@Steve click 25");
		// Making with an empty ring is refused before the filling is checked.
		assertTrue(last(steve).endsWith("§c糯米未放足！请用糯米把制作区域的周边填满"));
		placeRice(2);
		run("@Steve click 25");
		assertTrue(last(steve).contains("§c未放置馅料！"));
		onCursor(new ItemStack(Material.POTATO), 1);
		// Two refined rice of eight and a potato give a common number 6, held by the panel until
		// claimed.
		run("@Steve click 22", "@Steve click 25");
		assertEquals(YuanxiaoItem.getYuanxiao(steve, 6, false).getItemMeta(), holder().getYuanxiao().getItemMeta());
		placeRice(3);
		onCursor(new ItemStack(Material.MILK_BUCKET), 1);
		// Making again is refused while the last result is unclaimed; after 34 claims it, three
		// refined rice and milk give a refined number 13.
		run("@Steve click 22", "@Steve click 25");
		assertTrue(last(steve).endsWith("§c请领取先前制作但未领取的汤圆！"));
		run("@Steve click 34", "@Steve click 25");
		assertEquals(YuanxiaoItem.getYuanxiao(steve, 13, true).getItemMeta(), holder().getYuanxiao().getItemMeta());
		onCursor(new ItemStack(Material.APPLE), 2);
		// A drag that touches panel slot 11 is cancelled whole, the cursor keeping both apples;
		// one over Steve's slot 20 only goes through.
		run("@Steve drag 11 " + raw(20));
		assertEquals(new ItemStack(Material.APPLE, 2), steve.getItemOnCursor());
		run("@Steve drag " + raw(20));
		assertEquals(new ItemStack(Material.APPLE), steve.getInventory().getItem(20));
	}

	@Test
	void bowlPanelTakesOnlyAPlainBowlAndYuanxiao() throws Exception {
		run("@Steve /yuanxiao m", "@Steve click 5");
		onCursor(new ItemStack(Material.APPLE), 1);
		run("@Steve click 31");
		assertTrue(last(steve).endsWith("§c请把碗放在光标上面再点击此处"));
		onCursor(new ItemStack(Material.BOWL), 2);
		// The first click takes one of the two bowls; the second, with no yuanxiao in, is refused
		// and one bowl stays on the cursor.
		run("@Steve click 31", "@Steve click 31");
		assertTrue(last(steve).endsWith("§c请放入至少一个汤圆"));
		assertEquals(new ItemStack(Material.BOWL), steve.getItemOnCursor());
		onCursor(TransformMachineItem.getGlutinousRice("Steve", false), 1);
		run("@Steve click 20");
		assertTrue(last(steve).endsWith("§c此处请放入汤圆"));
		assertNull(view().getItem(20));
	}

	@Test
	void nothingIsGivenIntoAFullInventory() throws Exception {
		// 2304 coal is 36 stacks of 64, so every slot is full and the rice is refused.
		run("op Steve", "give Steve COAL 2304", "@Steve /yuanxiao gr c");
		assertTrue(last(steve).endsWith("§c背包满了，无法获取物品，请先为你的背包留出空位！"));
		assertEquals(new ItemStack(Material.COAL, 64), steve.getInventory().getItem(35));
	}

	@Test
	void eatingStopsHealthAndFoodAtTheirMaximum() throws Exception {
		steve.getInventory().setItemInMainHand(BowlPanelItem.getYuanxiaoBowl(steve, Arrays.asList(1, 1), Arrays.asList(false, false)));
		// One common number 1 would add 2 health and 4 food to 19 and 19; both stop at 20.
		run("@Steve set 19 19", "@Steve eat");
		assertEquals(20.0, steve.getHealth());
		assertEquals(20, steve.getFoodLevel());
	}

	@Test
	void malformedActionsAreReportedAndOpCommandsRunOnce() throws Exception {
		// Set only in the loaded config: an empty tell, a command with no | after its runner, a
		// give run as operator and the same give run as Steve.
		Main.getInstance().getConfig().set("Yuanxiao.yuanxiao1.Execute.Common",
				Arrays.asList("tell:", "command:console", "command:op|give <player> APPLE 1", "command:player|give <player> APPLE 1"));
		steve.getInventory().setItemInMainHand(BowlPanelItem.getYuanxiaoBowl(steve, Arrays.asList(1, 1), Arrays.asList(false, false)));
		run("@Steve eat");
		// Both malformed actions report an error and the player give is refused; the single apple
		// comes from the operator give running once, and Steve is no operator afterwards.
		assertTrue(said(steve, "§c执行tell动作时发生错误"));
		assertTrue(said(steve, "§c执行command动作时发生错误"));
		assertTrue(said(steve, "I'm sorry, but you do not have permission"));
		assertEquals(new ItemStack(Material.APPLE), steve.getInventory().getItem(1));
		assertFalse(steve.isOp());
	}

	@Test
	void panelsKeepTheirStateAcrossClosing() throws Exception {
		run("give Steve WHEAT 7", "give Steve COAL 1", "@Steve /yuanxiao m", "@Steve click 3");
		// One common job takes 3 of 7 wheat and 5 of the coal's 10 fuel, and closing saves the 4
		// left in Configuration.pd under Steve's name.
		run("@Steve click " + raw(0), "@Steve click 15", "@Steve click " + raw(1), "@Steve click 36", "@Steve click 33", "@Steve close");
		assertEquals(4, Configuration.pd.getInt("Steve.Transform.RawMaterialAmount"));
		run("@Steve /yuanxiao m", "@Steve click 3");
		// On reopening, the fuel, the running job and the wheat shown in slot 10 come back.
		assertEquals(5, holder().getFuel());
		assertTrue(holder().getProductsWorking(1));
		assertEquals(new ItemStack(Material.WHEAT, 4), view().getItem(10));
		run("@Steve click 45", "@Steve click 4");
		placeRice(0);
		onCursor(new ItemStack(Material.CACTUS), 2);
		// With an all-common ring, one cactus goes into making and the other is put in 22 before
		// closing.
		run("@Steve click 22", "@Steve click 25", "@Steve click 22", "@Steve close");
		// More open and close rounds neither add nor lose the saved filling: 22 still holds one
		// cactus.
		for (int round = 0; round < 2; round++) {
			run("@Steve /yuanxiao m", "@Steve click 4", "@Steve close");
		}
		run("@Steve /yuanxiao m", "@Steve click 4");
		assertEquals(new ItemStack(Material.CACTUS), view().getItem(22));
		placeRice(8);
		// 34 claims the yuanxiao made before closing, a common number 19 from the cactus.
		run("@Steve click 34");
		assertEquals(YuanxiaoItem.getYuanxiao(steve, 19, false).getItemMeta(), steve.getInventory().getItem(0).getItemMeta());
		// Shifting the filling out is saved too, so 22 is empty after reopening.
		run("@Steve click 22 SHIFT_LEFT", "@Steve close", "@Steve /yuanxiao m", "@Steve click 4");
		assertNull(view().getItem(22));
		run("@Steve click 45", "@Steve click 5");
		onCursor(new ItemStack(Material.BOWL), 1);
		// The bowl in 31 and the yuanxiao in 24 of the bowl panel are kept across closing as well.
		run("@Steve click 31", "@Steve click " + raw(0), "@Steve click 24", "@Steve close", "@Steve /yuanxiao m", "@Steve click 5");
		assertEquals(new ItemStack(Material.BOWL), view().getItem(31));
		assertEquals(YuanxiaoItem.getYuanxiao(steve, 19, false), view().getItem(24));
	}
}
