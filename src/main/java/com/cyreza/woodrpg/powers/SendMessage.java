/*
 * Sends the configured text to each target that is a CommandSender. The '&' colour codes are first
 * translated into Minecraft colour codes. The constructor defaults the targeter to SELF and sets
 * the trigger to null. Passive runs read getTarget(). Active runs read the list stored for the
 * current targeter and do nothing when it is absent.
 */
package com.cyreza.woodrpg.powers;

import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.api.manager.SkillPower;
import com.cyreza.woodrpg.api.manager.SkillPowerAttribute;
import com.cyreza.woodrpg.api.manager.SkillTargeter;
import com.cyreza.woodrpg.utils.DataConverter;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SendMessage extends SkillPower {

    /**
     * The default is empty, so an unconfigured power sends a blank line.
     */
    @SkillPowerAttribute(aliases = {"t"}, convertClass = DataConverter.ConvertType.STRING)
    private String text = "";

    public SendMessage() {
        super("SendMessage", "message");
        this.setTargeter(SkillTargeter.SELF);
        this.setTrigger(null);
    }

    @Override
    public void execute(Skill.SkillType type, Skill skill, double percentage, int level, Player player) {

        switch (type) {
            case PASSIVE:

                List<Object> targets = getTarget();

                for (Object target : targets) {
                    // Targets that cannot receive messages, such as Locations, are skipped.
                    if (target instanceof CommandSender) {
                            ((CommandSender) target).sendMessage(ChatColor.translateAlternateColorCodes('&', text));
                    }
                }

                break;
            case ACTIVE:

                // Unlike the other powers, this uses get() rather than getOrDefault(), so a
                // missing entry comes back as null. The null check below guards against that.
                List<Object> targetList = getTargetList().get(getTargeter());

                if (targetList != null) {
                    for (Object target : targetList) {
                        if (target instanceof CommandSender) {
                            ((CommandSender) target).sendMessage(ChatColor.translateAlternateColorCodes('&', text));
                        }
                    }
                }
                break;
        }
    }
}
