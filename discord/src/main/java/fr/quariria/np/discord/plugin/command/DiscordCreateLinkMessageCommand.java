/*
 * Admin command that posts an embed with a button whose id is link-account into a chosen Discord
 * text channel. A non-numeric id and an id that matches no channel both produce the same
 * invalid-channel reply. Every visible text is translated for the sender first.
 */
package fr.quariria.np.discord.plugin.command;

import fr.quariria.core.plugin.command.AbstractCommand;
import fr.quariria.core.plugin.command.AllowSender;
import fr.quariria.core.plugin.command.ArgumentsCommand;
import fr.quariria.core.plugin.command.ArgumentsCommandType;
import fr.quariria.core.plugin.utils.ComponentUtils;
import fr.quariria.np.discord.plugin.DiscordBot;

import java.awt.Color;
import java.util.List;

import net.dv8tion.jda.api.EmbedBuilder;
import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.components.actionrow.ActionRow;
import net.dv8tion.jda.api.components.buttons.Button;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class DiscordCreateLinkMessageCommand extends AbstractCommand {

    private final JDA jda;

    public DiscordCreateLinkMessageCommand() {
        super("npdiscord",
                List.of("create-link"),
                List.of(new ArgumentsCommand("channel-id", ArgumentsCommandType.REQUIRED, Long.class)),
                "ndiscord.admin",
                AllowSender.ALL);
        // The client is captured once, at construction, so this command must be created after the
        // bot has started. Later reassignment of the static client does not reach this field.
        this.jda = DiscordBot.getJda();
    }

    @Override
    public boolean execute(CommandSender sender, Command command, String label, String[] args) {
        TextChannel channel;
        try {
            // The id is read from args[1]. For example, the value abc fails to parse and gets the
            // same reply as a numeric id that no channel has.
            long channelId = Long.parseLong(args[1]);
            channel = jda.getTextChannelById(channelId);
        } catch (NumberFormatException e) {
            channel = null;
        }
        if (channel == null) {
            sender.sendMessage(ComponentUtils.translate("quariria-project.discord.invalid-channel", sender));
            return true;
        }

        String title = ComponentUtils.translateString("quariria-project.discord.link-embed.title", sender);
        String description = ComponentUtils.translateString("quariria-project.discord.link-embed.description", sender);
        String footer = ComponentUtils.translateString("quariria-project.discord.link-embed.footer", sender);
        String buttonLabel = ComponentUtils.translateString("quariria-project.discord.link-embed.button", sender);

        EmbedBuilder embed = new EmbedBuilder()
                .setTitle(title)
                .setDescription(description)
                .setColor(Color.CYAN)
                .setFooter(footer);

        // queue sends asynchronously, so the success reply below confirms only that the send was
        // requested, not that Discord accepted it.
        channel.sendMessageEmbeds(embed.build())
                .setComponents(ActionRow.of(
                        Button.primary("link-account", buttonLabel)
                ))
                .queue();

        sender.sendMessage(ComponentUtils.translate("quariria-project.discord.link-create-success", sender));
        return true;
    }
}
