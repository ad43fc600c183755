/*
 * Visual effects for eating: getItemEffect drops eight copies of a diamond or gold display item
 * around the player, and getParticleEffect spawns one explosion or flame particle at the player's
 * position.
 */
package me.zaltanix.actionexecutor;

import me.zaltanix.itemstack.EffectItem;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EatingEffect {
	public static void getItemEffect(Player p, int type) {
		ItemStack effectItem;
		// Type 1 selects the diamond item; every other value, not only 2, selects gold.
		if (type == 1) {
			effectItem = EffectItem.getEffectDiamond();
		} else {
			effectItem = EffectItem.getEffectGold();
		}

		Location loc = p.getLocation();
		// Location.add changes loc itself, so each drop is offset from the previous one and not
		// from the player: the first lands at x-0.5, y+0.2, z+0.5 and the second at x-1.0, y+0.4,
		// z+0.0 from the start.
		// A pickup delay of 40 ticks keeps players from grabbing the items right away.
		loc.getWorld().dropItem(loc.add(-0.5, 0.2, 0.5), effectItem).setPickupDelay(40);
		loc.getWorld().dropItem(loc.add(-0.5, 0.2, -0.5), effectItem).setPickupDelay(40);
		loc.getWorld().dropItem(loc.add(-0.5, 0.2, 0.5), effectItem).setPickupDelay(40);
		loc.getWorld().dropItem(loc.add(0.5, 0.2, -0.5), effectItem).setPickupDelay(40);
		loc.getWorld().dropItem(loc.add(0.5, 0.2, 0.5), effectItem).setPickupDelay(40);
		loc.getWorld().dropItem(loc.add(0.5, 0.2, -0.5), effectItem).setPickupDelay(40);
		loc.getWorld().dropItem(loc.add(0.5, 0.2, 0.5), effectItem).setPickupDelay(40);
		loc.getWorld().dropItem(loc.add(0.5, 0.2, 0.5), effectItem).setPickupDelay(40);
	}

	public static void getParticleEffect(Player p, int type) {
		// Types other than 1 and 2 spawn nothing.
		if (type == 1) {
			p.getLocation().getWorld().spawnParticle(Particle.EXPLOSION_HUGE, p.getLocation(), 1);
		}
		if (type == 2) {
			p.getLocation().getWorld().spawnParticle(Particle.FLAME, p.getLocation(), 1);
		}
	}
}
