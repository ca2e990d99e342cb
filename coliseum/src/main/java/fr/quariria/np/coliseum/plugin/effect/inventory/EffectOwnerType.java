package fr.quariria.np.coliseum.plugin.effect.inventory;

import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.core.plugin.utils.PlatformUtils;
import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.kit.data.KitData;
import fr.quariria.np.coliseum.plugin.kit.inventory.KitEditInventory;
import fr.quariria.np.coliseum.plugin.kit.listener.KitEditorChatListener;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.effect.MobEffectField;
import fr.quariria.np.coliseum.plugin.mob.field.MobCloudFields;
import fr.quariria.np.coliseum.plugin.mob.field.MobField;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobEditInventory;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobSpecificInventory;
import fr.quariria.np.coliseum.plugin.mob.inventory.MobWeaponInventory;
import fr.quariria.np.coliseum.plugin.mob.listener.MobEditorChatListener;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobPotionSync;
import fr.quariria.np.coliseum.plugin.mob.weapon.MobWeaponHand;

import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

/**
 * Defines the owner a potion-effect is attached to, plus the owner-specific behavior
 * shared by the type-agnostic effect inventories ({@link EffectsInventory},
 * {@link EffectEditInventory}, {@link EffectTypeSelectInventory}).
 */
public enum EffectOwnerType {

	/** The effects applied to the mob. */
	MOB,
	/** The effects granted by the kit. */
	KIT,
	/** The effects of the mob's passive zone of influence. */
	MOB_GROUND,
	/** The effects granted by the mob's main-hand weapon. */
	MOB_MAIN_WEAPON,
	/** The effects granted by the mob's off-hand weapon. */
	MOB_OFF_WEAPON;

	/** Default effect duration applied when a weapon effect is added. */
	private static final int WEAPON_EFFECT_DEFAULT_DURATION = 100;

	/** Effect list of the given mob for this owner type; KIT is not mob-owned. */
	private List<MobEffectData> mobEffects(final CustomMobData mob) {
		// Each caller handles KIT before getting here, because kit effects live in KitData rather
		// than on a mob.
		return switch (this) {
		case MOB -> mob.getEffects();
		case MOB_GROUND -> mob.getGroundEffects();
		case MOB_MAIN_WEAPON -> mob.getMainHandWeapon().getEffects();
		case MOB_OFF_WEAPON -> mob.getOffHandWeapon().getEffects();
		// Only reached if a KIT path calls mobEffects by mistake; every method in this enum checks
		// KIT first.
		case KIT -> throw new IllegalStateException("KIT is not a mob-owned effect list");
		};
	}

	/** The effect list of this owner type, loaded from the given owner id. */
	public List<MobEffectData> getEffects(final String ownerId) {
		if (this == KIT) {
			// Expects an existing owner id. getEffect is the lookup that tolerates a missing
			// owner.
			return NPColiseumPlugin.getKitManager().getData().get(ownerId).getEffects();
		}
		return mobEffects(NPColiseumPlugin.getMobManager().getData().get(ownerId));
	}

	/** Returns the effect at index {@code effectIndex} of the owner, or {@code null} if missing or out of range. */
	public MobEffectData getEffect(final String ownerId, final int effectIndex) {
		final List<MobEffectData> effects;
		if (this == KIT) {
			final KitData kit = NPColiseumPlugin.getKitManager().getData().get(ownerId);
			effects = kit == null ? null : kit.getEffects();
		} else {
			final CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(ownerId);
			effects = mob == null ? null : mobEffects(mob);
		}
		// Returns null rather than throwing when the index is past the end, for example index 3 on
		// a list of 3 effects.
		return effects != null && effectIndex < effects.size() ? effects.get(effectIndex) : null;
	}

	/** Appends a fresh effect (pre-filled with duration for weapon effects), saves, and returns its index. */
	public int addEffect(final String ownerId) {
		if (this == KIT) {
			final KitData kit = NPColiseumPlugin.getKitManager().getData().get(ownerId);
			// Kit effects keep MobEffectData's defaults. Only weapon owners get a preset duration.
			kit.getEffects().add(new MobEffectData());
			NPColiseumPlugin.getKitManager().saveData(kit);
			// The new effect is last, so with 2 existing effects it returns index 2.
			return kit.getEffects().size() - 1;
		}
		final CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(ownerId);
		final MobEffectData effect = new MobEffectData();
		if (this == MOB_MAIN_WEAPON || this == MOB_OFF_WEAPON) {
			// Ground and mob effects keep the default duration; only weapon effects start at
			// WEAPON_EFFECT_DEFAULT_DURATION.
			effect.setDuration(WEAPON_EFFECT_DEFAULT_DURATION);
		}
		final List<MobEffectData> effects = mobEffects(mob);
		effects.add(effect);
		// Goes through save so weapon owners also sync the effect list onto the held item.
		save(ownerId);
		return effects.size() - 1;
	}

	/** Removes the effect at index {@code effectIndex} and saves. */
	public void deleteEffect(final String ownerId, final int effectIndex) {
		// List.remove(int) shifts later effects down one slot. An index held by another open
		// screen may now refer to a different effect.
		getEffects(ownerId).remove(effectIndex);
		save(ownerId);
	}

	/** Applies a potion-effect type to the effect at index {@code effectIndex} and saves. */
	public void applyEffectType(final String ownerId, final int effectIndex, final PotionEffectType type) {
		getEffects(ownerId).get(effectIndex).applyType(type);
		save(ownerId);
	}

	/**
	 * Saves the owner. For weapon owners the effects are first synced back to the held item.
	 */
	public void save(final String ownerId) {
		if (this == KIT) {
			final KitData kit = NPColiseumPlugin.getKitManager().getData().get(ownerId);
			if (kit != null) {
				NPColiseumPlugin.getKitManager().saveData(kit);
			}
			return;
		}
		final CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(ownerId);
		// A missing owner makes save a no-op instead of an error.
		if (mob == null) {
			return;
		}
		final MobWeaponHand hand = weaponHand();
		if (hand != null) {
			// Syncs the item before saveData, so the persisted mob includes the item built from
			// the current effect list.
			MobPotionSync.syncToItem(mob, hand);
		}
		NPColiseumPlugin.getMobManager().saveData(mob);
	}

	/** Opens the owner's edit hub. */
	public void openOwnerHub(final Player player, final String ownerId) {
		switch (this) {
		case MOB -> MobEditInventory.open(player, ownerId);
		case KIT -> KitEditInventory.open(player, ownerId);
		case MOB_GROUND -> MobSpecificInventory.open(player, ownerId);
		// Both weapon hands share one hub; the hand is not passed along.
		case MOB_MAIN_WEAPON, MOB_OFF_WEAPON -> MobWeaponInventory.open(player, ownerId);
		}
	}

	/** Translation key of the effect list inventory title for this owner (ground-effect title on a lingering weapon). */
	public String listTitleKey(final String ownerId) {
		return switch (this) {
		case MOB, KIT -> "quariria-project.coliseum.inventory.title.effects";
		case MOB_GROUND -> "quariria-project.coliseum.inventory.title.ground-effects";
		// The lingering check reads the mob now, so the title follows whatever item is currently
		// held.
		case MOB_MAIN_WEAPON -> isLingeringHand(ownerId)
				? "quariria-project.coliseum.inventory.title.main-weapon-ground-effects"
				: "quariria-project.coliseum.inventory.title.main-weapon-effects";
		case MOB_OFF_WEAPON -> isLingeringHand(ownerId)
				? "quariria-project.coliseum.inventory.title.off-weapon-ground-effects"
				: "quariria-project.coliseum.inventory.title.off-weapon-effects";
		};
	}

	/** Cloud-shape fields injected into this owner's effect list — empty when the owner has no effective cloud. */
	public List<MobField> cloudFields(final String ownerId) {
		return switch (this) {
		case MOB, KIT -> List.of();
		case MOB_GROUND -> MobCloudFields.GROUND;
		// A non-lingering weapon has no cloud, so no cloud-shape fields are shown.
		case MOB_MAIN_WEAPON -> isLingeringHand(ownerId) ? MobCloudFields.MAIN_WEAPON : List.of();
		case MOB_OFF_WEAPON -> isLingeringHand(ownerId) ? MobCloudFields.OFF_WEAPON : List.of();
		};
	}

	/** Weapon hand backing a weapon owner type, {@code null} otherwise. */
	public MobWeaponHand weaponHand() {
		return switch (this) {
		case MOB_MAIN_WEAPON -> MobWeaponHand.MAIN;
		case MOB_OFF_WEAPON -> MobWeaponHand.OFF;
		default -> null;
		};
	}

	/** Whether this is a weapon owner whose held item is currently lingering. */
	private boolean isLingeringHand(final String ownerId) {
		final MobWeaponHand hand = weaponHand();
		final CustomMobData mob = NPColiseumPlugin.getMobManager().getData().get(ownerId);
		// False for MOB, KIT and MOB_GROUND, and false when the mob id is unknown.
		return hand != null && mob != null && MobPotionSync.isLingering(hand.item(mob));
	}

	/** Closes the inventory and prompts the player (in chat) to type a new value for {@code field} of the given effect. */
	public void promptFieldInput(final Player player, final String ownerId, final int effectIndex, final MobEffectField field) {
		// Closes the GUI first so the player can type the value in chat.
		player.closeInventory();
		switch (this) {
		case MOB -> MobEditorChatListener.waitingForInput.put(player.getUniqueId(),
				MobEditorChatListener.ChatInput.editEffectField(ownerId, effectIndex, field));
		case KIT -> KitEditorChatListener.waitingForInput.put(player.getUniqueId(),
				KitEditorChatListener.ChatInput.editEffectField(ownerId, effectIndex, field));
		case MOB_GROUND -> MobEditorChatListener.waitingForInput.put(player.getUniqueId(),
				MobEditorChatListener.ChatInput.editGroundEffectField(ownerId, effectIndex, field));
		// Passes this so the listener knows which hand's effect list to edit.
		case MOB_MAIN_WEAPON, MOB_OFF_WEAPON -> MobEditorChatListener.waitingForInput.put(player.getUniqueId(),
				MobEditorChatListener.ChatInput.editWeaponEffectField(this, ownerId, effectIndex, field));
		}
		// The translation key is built from the field id, so every MobEffectField needs a matching
		// ".name" entry.
		final Component fieldName = ComponentUtils.translate("quariria-project.coliseum.effect.effect-field." + field.getId() + ".name", player);
		PlatformUtils.send(player, NPColiseumPlugin.INSTANCE.getCommandPrefix()
				.append(ComponentUtils.translate("quariria-project.coliseum.effect.message.prompt-field", player, Map.of("field", fieldName))));
	}
}
