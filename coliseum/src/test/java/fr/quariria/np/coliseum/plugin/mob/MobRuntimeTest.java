/*
 * Integration tests that build custom mob templates through the plugin's mob manager, spawn them
 * on a stub server and check the resulting entities, boss bars, drops, projectiles and clouds.
 * Most tests spawn through the admin's spawnmob command and then tick the server so scheduled
 * behaviour can run. The server, admin and world are static and set once in start(). clearWorld
 * runs after each test and resets the world and admin, so each test begins with no mobs or dropped
 * items but keeps any players earlier tests joined.
 */
package fr.quariria.np.coliseum.plugin.mob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.quariria.np.coliseum.plugin.NPColiseumPlugin;
import fr.quariria.np.coliseum.plugin.mob.data.CustomMobData;
import fr.quariria.np.coliseum.plugin.mob.data.MobAiMode;
import fr.quariria.np.coliseum.plugin.mob.data.MobBossBarColor;
import fr.quariria.np.coliseum.plugin.mob.data.MobDropData;
import fr.quariria.np.coliseum.plugin.mob.data.MobEffectData;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobCloudSpawner;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobPdcKeys;
import fr.quariria.np.coliseum.plugin.mob.spawn.MobSpawnService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import net.kyori.adventure.text.format.TextColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.LargeFireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.ExampleServer;
import stubs.StubBossBar;
import stubs.StubEntity;
import stubs.StubPlayer;
import stubs.StubServer;
import stubs.StubWorld;

class MobRuntimeTest {

    /** One server per test class: the plug-ins keep static state. */
    private static StubServer server;
    private static StubPlayer admin;
    private static StubWorld world;

    @BeforeAll
    static void start() throws IOException {
        server = ExampleServer.startFresh();
        admin = server.join("Admin", Locale.US);
        admin.setPermission("quariria.coliseum.admin.mob", true);
        world = (StubWorld) admin.getWorld();
    }

    @AfterEach
    void clearWorld() {
        // Players are skipped so the admin and the joined players survive, while mobs, mounts,
        // arrows and clouds are removed.
        world.getEntities().stream().filter(entity -> !(entity instanceof Player)).forEach(Entity::remove);
        world.getDroppedItems().clear();
        admin.teleport(world.getSpawnLocation());
        admin.setGameMode(GameMode.SURVIVAL);
    }

    private static CustomMobData mob(String id, EntityType type) {
        // orElseThrow fails the test at once when createMob yields no template, so each test uses
        // an id of its own.
        return NPColiseumPlugin.getMobManager().createMob(id).orElseThrow().setEntityType(type);
    }

    private static MobEffectData effect(PotionEffectType type, int amplifier) {
        // An effect built here without setDuration shows up with duration -1, as the SPEED
        // assertions below expect.
        return new MobEffectData().applyType(type).setAmplifier(amplifier);
    }

    /** The spawned entities of the template, by its MOB_ID tag. */
    private List<Entity> spawned(String id) {
        // Entities without the tag give null, and id.equals(null) is false, so untagged entities
        // such as players and arrows are left out.
        return world.getEntities().stream().filter(entity -> id.equals(entity.getPersistentDataContainer()
                .get(MobPdcKeys.MOB_ID, PersistentDataType.STRING))).toList();
    }

    private <T extends Entity> T spawnmob(String id, Class<T> type) {
        admin.command("npcoliseum admin spawnmob " + id);
        // getFirst throws when nothing spawned and cast throws on the wrong type, so a failed
        // spawn ends the test here.
        return type.cast(spawned(id).getFirst());
    }

    @Test
    void spawnmobAppliesEverySetting() {
        // Registered only so that brute can name it as its mount.
        mob("blob", EntityType.SLIME).setSlimeSize(3);
        // The name's hex prefix must become the text colour and the &l code must vanish from the
        // plain text, as asserted below.
        mob("brute", EntityType.ZOMBIE).setCustomName("#FF0000Brute &lKing").setMaxHealth(40).setScale(1.5)
                .setBaby(true).setGlowing(true).setAiMode(MobAiMode.NO_AI).setMount("blob")
                .setHelmet(new ItemStack(Material.IRON_HELMET)).setEffects(List.of(effect(PotionEffectType.SPEED, 1)))
                .setBossBarColor(MobBossBarColor.RED).setBossBarRange(16);
        // Far stands 20 blocks off, outside the boss bar range of 16, while the admin is in range.
        StubPlayer far = server.join("Far", Locale.US);
        far.teleport(admin.getLocation().add(20, 0, 0));

        Zombie zombie = spawnmob("brute", Zombie.class);

        assertTrue(admin.getReceived().getLast().contains("brute"), admin.getReceived().toString());
        assertEquals("Brute King", StubEntity.plain(zombie.customName()));
        assertEquals(TextColor.color(0xFF0000), zombie.customName().color());
        assertEquals(40, zombie.getAttribute(Attribute.MAX_HEALTH).getBaseValue());
        // Health equals the new maximum of 40, so the spawn sets health after raising the
        // attribute.
        assertEquals(40, zombie.getHealth());
        assertEquals(1.5, zombie.getAttribute(Attribute.SCALE).getBaseValue());
        assertFalse(zombie.isAdult());
        assertTrue(zombie.isGlowing());
        assertFalse(zombie.hasAI());
        assertEquals(Material.IRON_HELMET, zombie.getEquipment().getHelmet().getType());
        // Amplifier 1 from the template and duration -1, Bukkit's infinite duration.
        assertEquals(new PotionEffect(PotionEffectType.SPEED, -1, 1, false, true),
                zombie.getPotionEffect(PotionEffectType.SPEED));
        Slime mount = assertInstanceOf(Slime.class, zombie.getVehicle());
        assertEquals(3, StubEntity.of(mount).getProperty("Size"));

        // The boss bar follows the health, for the players in its range, until the death.
        StubBossBar bar = server.getCreatedBossBars().getLast();
        // 10 damage out of 40 leaves 30, so the bar should read 30 / 40 = 0.75 once the ticks have
        // updated it.
        zombie.damage(10);
        server.tick(5);
        assertTrue(bar.getPlayers().contains(admin));
        assertFalse(bar.getPlayers().contains(far));
        assertEquals(0.75, bar.getProgress());
        // 100 damage kills the zombie, after which the bar drops every player.
        zombie.damage(100);
        server.tick(5);
        assertTrue(bar.getPlayers().isEmpty());
    }

    @Test
    void hostileMobTargetsSurvivalPlayers() {
        mob("hunter", EntityType.ZOMBIE).setAiMode(MobAiMode.PLAYER_HOSTILE);
        StubPlayer alice = server.join("Alice", Locale.US);
        alice.teleport(admin.getLocation().add(4, 0, 0));
        // In creative the admin is not a valid target, which leaves Alice, 4 blocks away, as the
        // only candidate.
        admin.setGameMode(GameMode.CREATIVE);

        Mob hunter = spawnmob("hunter", Mob.class);
        server.tick(2);

        assertEquals(alice, hunter.getTarget());
    }

    @Test
    void rangedWeaponFiresTaggedProjectiles() {
        CustomMobData archer = mob("archer", EntityType.SKELETON).setAiMode(MobAiMode.PLAYER_HOSTILE)
                .setMainHand(new ItemStack(Material.BOW));
        // A 5 tick charge plus a 5 tick cooldown lets the skeleton fire within the 40 ticks run
        // below.
        archer.getMainHandWeapon().setChargeTicks(5).setCooldownTicks(5);
        admin.command("npcoliseum admin spawnmob archer");
        // The admin moves 8 blocks away after the spawn, giving the skeleton a target at bow
        // range.
        admin.teleport(admin.getLocation().add(8, 0, 0));

        server.tick(40);

        Arrow arrow = (Arrow) world.getEntities().stream().filter(Arrow.class::isInstance).findFirst().orElseThrow();
        // The arrow carries the template id under WEAPON_MOB_ID.
        assertEquals("archer", arrow.getPersistentDataContainer().get(MobPdcKeys.WEAPON_MOB_ID, PersistentDataType.STRING));
    }

    @Test
    void deathDropsEquipmentExtrasAndExperienceUnlessVanillaDropsAreOn() {
        // Helmet chance 1 always drops; gold keeps the default chance and is expected to drop;
        // diamond has chance 0 and must not drop; 7 experience.
        mob("loot", EntityType.ZOMBIE).setHelmet(new ItemStack(Material.IRON_HELMET)).setHelmetDropChance(1)
                .setExtraDrops(List.of(new MobDropData().setItem(new ItemStack(Material.GOLD_INGOT)),
                        new MobDropData().setItem(new ItemStack(Material.DIAMOND)).setDropChance(0)))
                .setExperienceDrop(7);
        // With vanilla drops on, only the helmet is expected from this zombie: no template extras
        // and no template experience.
        mob("plain", EntityType.ZOMBIE).setHelmet(new ItemStack(Material.IRON_HELMET)).setHelmetDropChance(1)
                .setVanillaDropsEnabled(true);
        // Baseline, because clearWorld does not reset the world's experience counter.
        int exp = world.getDroppedExp();

        spawnmob("loot", Zombie.class).damage(100, admin);
        spawnmob("plain", Zombie.class).damage(100, admin);

        // Expected order: loot's helmet, loot's gold, then plain's helmet; the diamond is absent.
        assertEquals(List.of(Material.IRON_HELMET, Material.GOLD_INGOT, Material.IRON_HELMET),
                world.getDroppedItems().stream().map(ItemStack::getType).toList());
        // The total rises by exactly 7, so the plain zombie adds no experience here.
        assertEquals(7, world.getDroppedExp() - exp);
    }

    @Test
    void creeperLeavesItsGroundCloudOnly() {
        // The creeper carries SPEED, but only the POISON ground effect may reach the cloud.
        CustomMobData data = mob("bomber", EntityType.CREEPER).setEffects(List.of(effect(PotionEffectType.SPEED, 0)))
                .setGroundEffects(List.of(effect(PotionEffectType.POISON, 1).setDuration(200)));
        data.getGroundCloud().setRadius(4).setDurationTicks(100);
        Creeper creeper = spawnmob("bomber", Creeper.class);
        admin.teleport(admin.getLocation().add(20, 0, 0));

        creeper.explode();

        AreaEffectCloud cloud = (AreaEffectCloud) world.getEntities().stream()
                .filter(AreaEffectCloud.class::isInstance).reduce((a, b) -> {
                    throw new AssertionError("two clouds");
                }).orElseThrow();
        assertEquals(4, cloud.getRadius());
        assertEquals(100, cloud.getDuration());
        // A rate of 0 keeps the ground cloud at its full radius of 4 for all 100 ticks.
        assertEquals(0, cloud.getRadiusPerTick());
        assertEquals(List.of(new PotionEffect(PotionEffectType.POISON, 200, 1, false, true)), cloud.getCustomEffects());
        assertEquals(creeper, cloud.getSource());
    }

    @Test
    void lingeringCloudShrinksAndQuartersItsEffects() {
        // A template that is never registered; only its default main-hand weapon cloud settings
        // are used.
        CustomMobData data = new CustomMobData();
        AreaEffectCloud cloud = MobCloudSpawner.spawn(admin.getLocation(),
                List.of(effect(PotionEffectType.POISON, 0).setDuration(400), effect(PotionEffectType.SPEED, 0)),
                data.getMainHandWeapon().getCloud(), admin, null, false);

        // Default radius 3 over 600 ticks, shrinking by 0.5 per use.
        assertEquals(3, cloud.getRadius());
        assertEquals(600, cloud.getDuration());
        assertEquals(-0.5f, cloud.getRadiusOnUse());
        // -3 / 600 = -0.005 per tick takes the radius from 3 to 0 exactly when the 600 ticks end.
        assertEquals(-3f / 600, cloud.getRadiusPerTick());
        // Each duration is quartered: 400 becomes 100, while the infinite -1 of SPEED stays -1.
        assertEquals(List.of(100, -1), cloud.getCustomEffects().stream().map(PotionEffect::getDuration).toList());
    }

    @Test
    void ghastFireballsTakeTheTemplatePower() {
        mob("ghast", EntityType.GHAST).setGhastFireballPower(3.5);
        Ghast ghast = spawnmob("ghast", Ghast.class);

        // The fireball is launched by hand, and its yield must still come from the template's 3.5.
        LargeFireball fireball = ghast.launchProjectile(LargeFireball.class, new Vector(1, 0, 0));

        assertEquals(3.5f, fireball.getYield());
    }

    @Test
    void noBurnInDayKeepsOnlyThatMobFromDaylight() {
        mob("night", EntityType.ZOMBIE).setNoBurnInDay(true);
        Zombie protectedZombie = spawnmob("night", Zombie.class);

        // One tick lets the daylight fire check run once.
        server.tick(1);

        assertEquals(0, protectedZombie.getFireTicks());
    }

    @Test
    void mountsThatRideEachOtherSpawnOnce() {
        // a rides b and b rides a, a cycle of mounts.
        mob("a", EntityType.ZOMBIE).setMount("b");
        mob("b", EntityType.ZOMBIE).setMount("a");

        LivingEntity rider = MobSpawnService.spawn(NPColiseumPlugin.getMobManager().getData().get("a"),
                admin.getLocation());

        assertNotNull(rider.getVehicle());
        // Two stub entities, the rider and a single mount, show that the cycle does not spawn a
        // second a or loop on.
        assertEquals(2, world.getStubEntities().size());
    }
}
