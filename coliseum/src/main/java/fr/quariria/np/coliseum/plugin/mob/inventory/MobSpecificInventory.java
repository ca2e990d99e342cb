/*
 * Builds a 27-slot editor showing only the mob fields that suit its entity type. applicableFields
 * picks the fields by checking which Bukkit entity interfaces the type's class implements, and
 * buildInventory places one field button per result starting at slot 10. Generic field clicks are
 * left to the parent class; this class adds only the handler that opens the ground-effects editor.
 * That button appears only for creeper types, in the slot right after the last field button.
 */
package fr.quariria.np.coliseum.plugin.mob.inventory;

import fr.quariria.core.plugin.inventory.CoreItems;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectOwnerType;
import fr.quariria.np.coliseum.plugin.effect.inventory.EffectsInventory;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.AbstractSkeleton;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fox;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Hoglin;
import org.bukkit.entity.Llama;
import org.bukkit.entity.Panda;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.PiglinAbstract;
import org.bukkit.entity.Player;
import org.bukkit.entity.Rabbit;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Shulker;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.Inventory;

/**
 * Shows the entity-specific sub-fields relevant to the mob's entity type and, for creeper-derived
 * mobs, a navigation to the ground effects.
 */
public class MobSpecificInventory extends AbstractMobFieldInventory {

	public MobSpecificInventory(final String mobId) {
		// Three rows: glass everywhere, the back button at slot 0, and the field buttons in the
		// middle row.
		super(mobId, 27);
	}

	public static void open(final Player player, final String mobId) {
		new MobSpecificInventory(mobId).getInventory(player).bukkitSync(inventory -> {
			player.openInventory(inventory);
			return null;
		});
	}

	@Override
	protected void registerExtraEvents() {
		// The effects editor opens at page 0, scoped to this mob's ground effects.
		this.clickActions.put(event -> MobGuiUtils.isAction(event, MobAction.OPEN_GROUND_EFFECTS),
				event -> {
					event.setCancelled(true);
					EffectsInventory.open((Player) event.getWhoClicked(), EffectOwnerType.MOB_GROUND,
							this.data.getMobId(), 0);
				});
	}

	@Override
	public Inventory buildInventory(final Player playerViewer) {
		CustomMobData mob = this.mob();
		Inventory inventory = PlatformUtils.createInventory(null, this.data.getSize(),
				ComponentUtils.translate("quariria-project.coliseum.inventory.title.specific", playerViewer,
						Map.of("id", Component.text(this.data.getMobId()))));

		// Every slot starts as glass, so any slot without a field or button stays filled.
		IntStream.range(0, this.data.getSize()).forEach(i -> inventory.setItem(i, CoreItems.getBlackGlass()));

		inventory.setItem(0, MobEditorItems.getActionButton(MobEditorItemConfigType.BACK, MobAction.BACK, playerViewer));

		// Fields go in applicableFields order from slot 10; a sheep gets BABY, SHEEP_COLOR and
		// SHEEP_SHEARED at slots 10, 11 and 12.
		int slot = 10;
		for (MobField field : applicableFields(mob.getEntityType()))
			inventory.setItem(slot++, MobEditorItems.getFieldButton(mob, field, playerViewer));

		// Only creeper-derived mobs get the ground effects button.
		Class<?> entityClass = mob.getEntityType().getEntityClass();
		// After the loop, slot already points past the last field: a creeper's three creeper
		// fields fill slots 10 to 12, so the button lands at 13.
		if (entityClass != null && Creeper.class.isAssignableFrom(entityClass))
			inventory.setItem(slot, MobEditorItems.getActionButton(MobEditorItemConfigType.CATEGORY_GROUND_EFFECTS,
					MobAction.OPEN_GROUND_EFFECTS, playerViewer));

		return inventory;
	}

	/** The entity-specific fields relevant to {@code type}, based on its entity class. */
	public static List<MobField> applicableFields(final EntityType type) {
		Class<?> entityClass = type.getEntityClass();
		// Types with no entity class get no fields, so the editor shows only glass and the back
		// button.
		if (entityClass == null)
			return List.of();
		List<MobField> fields = new ArrayList<>();

		// The checks are not exclusive: one class can match several, and each match adds its
		// fields. A hoglin is Ageable, for example, so it gets BABY and then
		// IMMUNE_TO_ZOMBIFICATION.
		if (Ageable.class.isAssignableFrom(entityClass)) fields.add(MobField.BABY);
		if (PiglinAbstract.class.isAssignableFrom(entityClass) || Hoglin.class.isAssignableFrom(entityClass))
			fields.add(MobField.IMMUNE_TO_ZOMBIFICATION);
		if (Zombie.class.isAssignableFrom(entityClass) || AbstractSkeleton.class.isAssignableFrom(entityClass))
			fields.add(MobField.NO_BURN_IN_DAY);
		if (Slime.class.isAssignableFrom(entityClass)) fields.add(MobField.SLIME_SIZE);
		if (Phantom.class.isAssignableFrom(entityClass)) fields.add(MobField.PHANTOM_SIZE);
		// isAssignableFrom also accepts subtypes, so this matches any class that implements
		// Creeper, the same test buildInventory uses for the ground-effects button.
		if (Creeper.class.isAssignableFrom(entityClass)) {
			fields.add(MobField.CREEPER_POWERED);
			fields.add(MobField.CREEPER_EXPLOSION_RADIUS);
			fields.add(MobField.CREEPER_FUSE_TICKS);
		}
		if (Ghast.class.isAssignableFrom(entityClass)) fields.add(MobField.GHAST_FIREBALL_POWER);
		if (Wither.class.isAssignableFrom(entityClass)) fields.add(MobField.WITHER_INVULNERABILITY_TICKS);
		if (Sheep.class.isAssignableFrom(entityClass)) {
			fields.add(MobField.SHEEP_COLOR);
			fields.add(MobField.SHEEP_SHEARED);
		}
		if (Wolf.class.isAssignableFrom(entityClass)) {
			fields.add(MobField.WOLF_COLLAR_COLOR);
			fields.add(MobField.WOLF_ANGRY);
		}
		if (Cat.class.isAssignableFrom(entityClass)) fields.add(MobField.CAT_COLLAR_COLOR);
		if (Parrot.class.isAssignableFrom(entityClass)) fields.add(MobField.PARROT_VARIANT);
		if (Rabbit.class.isAssignableFrom(entityClass)) fields.add(MobField.RABBIT_TYPE);
		if (Fox.class.isAssignableFrom(entityClass)) fields.add(MobField.FOX_TYPE);
		if (Panda.class.isAssignableFrom(entityClass)) fields.add(MobField.PANDA_GENE);
		if (Llama.class.isAssignableFrom(entityClass)) fields.add(MobField.LLAMA_COLOR);
		if (Shulker.class.isAssignableFrom(entityClass)) fields.add(MobField.SHULKER_COLOR);

		// The result is a new mutable list in a fixed order, and that order decides the slot order
		// of the buttons.
		return fields;
	}
}
