package fr.quariria.np.coliseum.plugin;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobDropData;

import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import stubs.StubPlayer;

import static fr.quariria.np.coliseum.plugin.Screens.*;

class MobEditorTest {

    @Test
    void explore() throws Exception {
        StubPlayer admin = admin();
        admin.command("npcoliseum admin mob");
        System.out.println("T " + title(admin) + " " + lines(admin));
        click(admin, "Create Mob");
        admin.chat("m1");
        System.out.println("M " + lastMessage(admin));
        System.out.println("T " + title(admin) + " " + lines(admin));
        CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get("m1");
        mob.getExtraDrops().add(new MobDropData().setItem(new ItemStack(Material.DIAMOND)));
        mob.getExtraDrops().add(new MobDropData().setItem(new ItemStack(Material.EMERALD)));
        click(admin, "Category Drops");
        System.out.println("T " + title(admin) + " " + lines(admin));
        click(admin, "DIAMOND");
        System.out.println("T " + title(admin) + " " + lines(admin));
        click(admin, "Delete Drop", ClickType.SHIFT_LEFT);
        System.out.println("T " + title(admin) + " " + lines(admin));
        System.out.println("M " + mob.getExtraDrops().stream().map(d -> d.getItem().getType()).toList());
    }
}
