/*
 * Answers clicks on the link-account button by giving the Discord member a private 10-digit code,
 * stored in the static codeToId map against their Discord ID. Members already in DiscordManager's
 * index get an already-linked reply instead. Replies are ephemeral and use the member's Discord
 * language when a translation exists for it.
 */
package fr.quariria.np.discord.plugin.listener;

import fr.quariria.core.plugin.NPCorePlugin;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.np.core.utils.I18nHelper;
import fr.quariria.np.discord.plugin.data.DiscordManager;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import lombok.Getter;

import net.dv8tion.jda.api.events.interaction.component.ButtonInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;
import net.dv8tion.jda.api.interactions.DiscordLocale;
import net.kyori.adventure.text.Component;

@Getter
public class DiscordLinkButtonListener extends ListenerAdapter {

    @Getter
    private static final Map<String, Long> codeToId = new HashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();
    public DiscordLinkButtonListener(DiscordManager discordManager) {
    }

    @Override
    public void onButtonInteraction(ButtonInteractionEvent event) {

        // Other buttons are ignored, as are clicks with no member, such as those made outside a
        // guild.
        if (!event.getComponentId().equals("link-account") || Objects.isNull(event.getMember())) return;

        DiscordLocale discordLocale = event.getUserLocale();
        Locale userLocale = Locale.forLanguageTag(discordLocale.getLocale());
        // A Discord language no jar ships falls back to the configured locale, as for players.
        Locale locale = I18nHelper.existingLanguage(userLocale) ? userLocale : NPCorePlugin.getConfigCore().getLocale();

        if (DiscordManager.getDISCORD_UUID().containsKey(event.getMember().getIdLong())) {
            event.reply(ComponentUtils.translateString("quariria-project.discord.link-button.already-linked", locale)).setEphemeral(true).queue();
            return;
        }

        String code = generateNumericCode(10);

        // A later click by the same member adds a new code without removing the earlier one, and a
        // repeated code overwrites the previous owner.
        codeToId.put(code, event.getMember().getIdLong());

        String instructions = ComponentUtils.translateString("quariria-project.discord.link-button.instructions", locale, Map.of("code", Component.text(code)));

        event.reply(instructions).setEphemeral(true).queue();
    }

    /**
     * Each digit is drawn independently from SecureRandom, so leading zeros are kept, for example
     * "0042917365"; a length of 0 yields an empty string.
     */
    public String generateNumericCode(int length) {
        StringBuilder code = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10)); // 0-9
        }

        return code.toString();
    }
}
