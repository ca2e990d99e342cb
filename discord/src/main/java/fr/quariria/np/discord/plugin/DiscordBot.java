/*
 * Connects the plugin to Discord and holds the one live JDA client in a static field, which other
 * classes read through the generated getter. start blocks until the client is ready, and it turns
 * any failure into a logged error and an empty Optional. shutdown does nothing when no client was
 * ever stored.
 */
package fr.quariria.np.discord.plugin;

import fr.quariria.np.discord.plugin.data.DiscordConfigData;
import fr.quariria.np.discord.plugin.data.DiscordManager;
import fr.quariria.np.discord.plugin.listener.DiscordLinkButtonListener;
import fr.quariria.np.discord.plugin.listener.DiscordListener;

import java.util.EnumSet;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import lombok.Getter;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.requests.GatewayIntent;
import net.dv8tion.jda.api.utils.MemberCachePolicy;

import org.bukkit.plugin.java.JavaPlugin;

public class DiscordBot {

    private final JavaPlugin plugin;

    @Getter
    private static JDA jda;

    public DiscordBot(final JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public Optional<JDA> start(DiscordConfigData config, DiscordManager manager) {
        try {
            // The static field is assigned only when both build and awaitReady succeed, so a
            // failed start leaves it unchanged.
            jda = JDABuilder.createDefault(config.getToken(), EnumSet.allOf(GatewayIntent.class))
                    .addEventListeners(new DiscordListener(config))
                    .addEventListeners(new DiscordLinkButtonListener(manager))
                    .setMemberCachePolicy(MemberCachePolicy.ALL)
                    .build()
                    .awaitReady();

            return Optional.of(jda);
        } catch (Exception e) {
            plugin.getLogger().severe("DiscordBot startup failed! " + e.getMessage());
            return Optional.empty();
        }
    }

    public void shutdown() {
        if (jda == null) return;
        jda.shutdown();
        try {
            jda.awaitShutdown(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
