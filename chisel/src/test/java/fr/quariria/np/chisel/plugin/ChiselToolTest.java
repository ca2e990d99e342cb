/*
 * Tests the chisel tool from crafting to use: the recipe taken from the config, opening the
 * 54-slot screen, paging through the variants of an input block, converting a stack while the tool
 * wears, and the tool breaking part way. They also check that closing the screen gives the input
 * back and that every type builds a named item. chiselScreenWith opens the screen and puts the
 * input in slot 49, and slot() reads the open screen.
 */
package fr.quariria.np.chisel.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.quariria.core.plugin.utils.NbtUtils;
import fr.quariria.np.chisel.plugin.utils.ChiselItems;
import fr.quariria.np.chisel.plugin.utils.ChiselToolItems;
import fr.quariria.np.core.chisel.ChiselType;
import fr.quariria.np.core.utils.NbtConstant;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.Damageable;
import org.junit.jupiter.api.Test;

import stubs.StubCommandSender;
import stubs.StubInventory;
import stubs.StubPlayer;

class ChiselToolTest extends ChiselTestBase {

    @Test
    void theToolRecipeIsRegisteredFromTheConfig() {
        // The recipe has the key npchisel:chisel_tool, and its ingredients come back in order as
        // one iron ingot and then four stone.
        ShapelessRecipe recipe = (ShapelessRecipe) Bukkit.getRecipe(new NamespacedKey("npchisel", "chisel_tool"));
        assertEquals(List.of(Material.IRON_INGOT, Material.STONE, Material.STONE, Material.STONE, Material.STONE),
                recipe.getIngredientList().stream().map(ItemStack::getType).toList());
        assertEquals(Material.IRON_HOE, recipe.getResult().getType());
        assertEquals("Chisel Tool", name(recipe.getResult()));
        // The result is an iron hoe with a durability of 255, marked by the NP_CHISEL_TOOL tag set
        // to true.
        assertEquals(255, ((Damageable) recipe.getResult().getItemMeta()).getMaxDamage());
        assertEquals(true, NbtUtils.getTag(recipe.getResult(), NbtConstant.NP_CHISEL_TOOL).orElseThrow());
    }

    @Test
    void rightClickingWithTheToolOpensTheChiselScreen() {
        server.join("Alice", Locale.FRANCE); // the suite ships English only: a French client reads English
        // A plain iron hoe has no tool tag, so a right-click opens nothing and the top inventory
        // keeps the default size of 5.
        StubPlayer alice = holding("Alice", new ItemStack(Material.IRON_HOE));
        alice.rightClick(block(0, 64, 0));
        assertEquals(5, alice.getOpenInventory().getTopInventory().getSize());

        alice.getInventory().setItemInMainHand(ChiselToolItems.create(alice));
        alice.rightClick(block(0, 64, 0));
        StubInventory screen = (StubInventory) alice.getOpenInventory().getTopInventory();
        assertEquals("Chisel", StubCommandSender.plain(screen.title()));
        assertEquals(54, screen.getSize());
        // With no input, slot 10 holds glass and the input slot 49 is empty.
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, screen.getItem(10).getType());
        assertNull(screen.getItem(49));
    }

    @Test
    void aBlockInTheInputListsItsVariantsOnPages() {
        StubPlayer alice = chiselScreenWith("Alice", new ItemStack(Material.STONE, 10));
        // Slot 10 offers the plain block, variants start at slot 11, and slot 26 holds the
        // next-page button.
        assertEquals(Material.STONE, slot(alice, 10).getType());
        assertEquals("Stone (Array)", name(slot(alice, 11)));
        assertEquals("Stone (Road)", name(slot(alice, 34)));
        assertEquals("Next page", name(slot(alice, 26)));

        // Slot 26 goes to the second page and slot 18 goes back. On the second page the variants
        // end at slot 21, so slot 22 is glass.
        alice.click(26, ClickType.LEFT);
        assertEquals("Stone (Slant)", name(slot(alice, 10)));
        assertEquals("Stone (Zag)", name(slot(alice, 21)));
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, slot(alice, 22).getType());
        alice.click(18, ClickType.LEFT);
        assertEquals("Stone (Array)", name(slot(alice, 11)));
    }

    @Test
    void choosingAVariantConvertsTheInputAndWearsTheTool() {
        StubPlayer alice = chiselScreenWith("Alice", new ItemStack(Material.STONE, 10));
        // The whole stack of 10 is converted into slot 1, and the input slot is emptied. The tool
        // takes 10 damage, one per item.
        alice.click(11, ClickType.LEFT);
        ItemStack result = alice.getInventory().getItem(1);
        assertEquals("ARRAY_STONE", NbtUtils.getTag(result, NbtConstant.NP_CHISEL_TYPE).orElseThrow());
        assertEquals(10, result.getAmount());
        assertEquals(List.of("array_stone"), result.getItemMeta().getCustomModelDataComponent().getStrings());
        assertNull(slot(alice, 49));
        assertEquals(10, ((Damageable) alice.getInventory().getItemInMainHand().getItemMeta()).getDamage());
        assertEquals(List.of(Sound.UI_STONECUTTER_TAKE_RESULT), alice.getSounds());

        // The plain option turns a chiselled stack back into the block.
        alice.setItemOnCursor(result);
        alice.getInventory().setItem(1, null);
        alice.click(49, ClickType.LEFT);
        alice.click(10, ClickType.LEFT);
        assertEquals(new ItemStack(Material.STONE, 10), alice.getInventory().getItem(1));
    }

    @Test
    void theToolsDurabilityCapsTheAmountThenItBreaksAndTheScreenGivesTheRestBack() {
        StubPlayer alice = chiselScreenWith("Alice", new ItemStack(Material.STONE, 10));
        ItemStack worn = ChiselToolItems.create(alice);
        // A damage of 250 out of 255 leaves 5 uses, so only 5 of the 10 stone are converted.
        ChiselToolItems.damage(worn, 250);
        alice.getInventory().setItemInMainHand(worn);

        alice.click(12, ClickType.LEFT);
        assertEquals(5, alice.getInventory().getItem(1).getAmount());
        assertTrue(alice.getSounds().contains(Sound.ENTITY_ITEM_BREAK));
        // The screen closed and gave the 5 left back, in the broken tool's slot.
        assertEquals(5, alice.getOpenInventory().getTopInventory().getSize());
        assertEquals(new ItemStack(Material.STONE, 5), alice.getInventory().getItem(0));
    }

    @Test
    void closingTheScreenGivesTheInputBack() {
        StubPlayer alice = chiselScreenWith("Alice", chiselled(ChiselType.ARRAY_STONE, 3));
        assertEquals("Stone (Array)", name(slot(alice, 11)));
        alice.closeInventory();
        // settle() lets work queued by the close run before the inventory is checked.
        server.settle();
        assertEquals(chiselled(ChiselType.ARRAY_STONE, 3), alice.getInventory().getItem(1));
    }

    @Test
    void everyChiselTypeHasANamedItem() {
        // A group or material name missing from the messages would throw here.
        Arrays.stream(ChiselType.values()).forEach(ChiselItems::create);
        // ARRAY_QUARTZ is built on a quartz block and named Quartz (Array).
        ItemStack quartz = ChiselItems.create(ChiselType.ARRAY_QUARTZ);
        assertEquals(Material.QUARTZ_BLOCK, quartz.getType());
        assertEquals("Quartz (Array)", name(quartz));
    }

    /**
     * Reads the top inventory of the open view, which is the chisel screen while it is open.
     */
    static ItemStack slot(StubPlayer player, int slot) {
        return player.getOpenInventory().getTopInventory().getItem(slot);
    }
}
