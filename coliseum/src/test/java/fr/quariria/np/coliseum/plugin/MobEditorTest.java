/*
 * Edits custom mobs through the mob editor screens and checks the saved CustomMobData: type and
 * name, stats, type-specific toggles, equipment, weapon cooldown, potion effects, a BetterModel
 * model, and deletion of a drop. Each test creates its own mob id through adminWithMob on the stub
 * server shared by Screens, which also leaves the admin on that mob's editor.
 */
package fr.quariria.np.coliseum.plugin;

import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobDropData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kr.toxicity.model.api.BetterModel;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import stubs.StubPlayer;

import static fr.quariria.np.coliseum.plugin.Screens.*;
import static org.junit.jupiter.api.Assertions.*;

class MobEditorTest {

    /**
     * Reads the manager's map directly, so an unknown id gives null.
     */
    private static CustomMobData mob(String id) {
        return NPColiseumPlugin.getMobManager().getData().get(id);
    }

    /**
     * Opens the mob list, clicks Create Mob and answers the id prompt, so the returned admin is
     * looking at the new mob's editor.
     */
    private static StubPlayer adminWithMob(String id) throws Exception {
        StubPlayer admin = admin();
        admin.command("npcoliseum admin mob");
        click(admin, "Create Mob");
        admin.chat(id);
        return admin;
    }

    @Test
    void editsIdentityStatsTypeFieldsAndEquipment() throws Exception {
        StubPlayer admin = adminWithMob("m1");
        click(admin, "Category Identity");
        // The type button opens a picker; choosing Creeper changes the entity type, and the
        // Specific category then offers Creeper Powered.
        click(admin, "Type: Zombie");
        click(admin, "Creeper");
        assertEquals(EntityType.CREEPER, mob("m1").getEntityType());
        // The name is stored as typed, color code included.
        click(admin, "Custom Name");
        admin.chat("&cBoomer");
        assertEquals("&cBoomer", mob("m1").getCustomName());

        admin.command("npcoliseum admin mob m1");
        click(admin, "Category Stats");
        click(admin, "Max Health");
        admin.chat("lots");
        assertEquals("[Coliseum] Invalid value.", lastMessage(admin));
        click(admin, "Max Health");
        // "NaN" parses as a double, yet the stored health must not become NaN.
        admin.chat("NaN");
        assertFalse(Double.isNaN(mob("m1").getMaxHealth()));
        click(admin, "Max Health");
        admin.chat("40");
        assertEquals(40, mob("m1").getMaxHealth());

        // Each category is reached by reopening the editor at its root.
        admin.command("npcoliseum admin mob m1");
        click(admin, "Category Specific");
        click(admin, "Creeper Powered");
        assertTrue(mob("m1").isCreeperPowered());

        admin.command("npcoliseum admin mob m1");
        click(admin, "Category Equipment");
        admin.setItemOnCursor(new ItemStack(Material.BOW));
        // Slot 22 of the equipment screen is the main hand; the change is checked once the screen
        // is closed.
        admin.click(22, ClickType.LEFT);
        admin.closeInventory();
        assertEquals(Material.BOW, mob("m1").getMainHand().getType());
        admin.command("npcoliseum admin mob m1");
        click(admin, "Category Weapons");
        click(admin, "Main Weapon Cooldown");
        admin.chat("30");
        // The cooldown is entered and stored as a number of ticks.
        assertEquals(30, mob("m1").getMainHandWeapon().getCooldownTicks());
    }

    @Test
    void editsEffectsAndPicksAModel() throws Exception {
        StubPlayer admin = adminWithMob("m2");
        click(admin, "Category Effects");
        click(admin, "Add Effect");
        // A new effect starts as Regeneration; picking Speed stores the namespaced key
        // minecraft:speed.
        click(admin, "Type: Regeneration");
        click(admin, "Speed");
        click(admin, "Amplifier");
        admin.chat("2");
        assertEquals("minecraft:speed", mob("m2").getEffects().get(0).getEffectKey());
        assertEquals(2, mob("m2").getEffects().get(0).getAmplifier());

        admin.command("npcoliseum admin mob m2");
        click(admin, "Category Identity");
        // With no model loaded, the Model button only reports that BetterModel has none.
        click(admin, "Model");
        assertEquals("[Coliseum] BetterModel has no model.", lastMessage(admin));
        // An empty JSON file named dragon.bbmodel, once loaded, gives the picker one model named
        // after the file.
        Path models = Files.createDirectories(Path.of("plugins", "BetterModel", "models"));
        Files.writeString(models.resolve("dragon.bbmodel"), "{}");
        BetterModel.load(models);
        admin.command("npcoliseum admin mob m2");
        click(admin, "Category Identity");
        click(admin, "Model");
        click(admin, "dragon");
        assertEquals("dragon", mob("m2").getModel());
    }

    @Test
    void deletingADropKeepsTheNextDropsItem() throws Exception {
        StubPlayer admin = adminWithMob("m3");
        // Drops are added straight to the data list, so the Drops screen lists DIAMOND then
        // EMERALD.
        mob("m3").getExtraDrops().add(new MobDropData().setItem(new ItemStack(Material.DIAMOND)));
        mob("m3").getExtraDrops().add(new MobDropData().setItem(new ItemStack(Material.EMERALD)));
        click(admin, "Category Drops");
        click(admin, "DIAMOND");
        // Shift-deleting the first drop must leave the second with its own item; opening EMERALD
        // afterwards checks its editor still shows it.
        click(admin, "Delete Drop", ClickType.SHIFT_LEFT);
        assertEquals(List.of(Material.EMERALD), mob("m3").getExtraDrops().stream().map(drop -> drop.getItem().getType()).toList());
        click(admin, "EMERALD");
        assertTrue(lines(admin).contains("EMERALD"));
    }
}
