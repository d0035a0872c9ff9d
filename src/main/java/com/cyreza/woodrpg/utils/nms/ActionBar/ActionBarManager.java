package com.cyreza.woodrpg.utils.nms.ActionBar;

import com.cyreza.woodrpg.utils.nms.NMSManager;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Base for the per-version action bar senders. NMSManager creates the subclass matching the server
 * version and passes itself in, and getNmsManager hands it back.
 */
public abstract class ActionBarManager {
    private NMSManager nmsManager = null;

    public ActionBarManager(NMSManager nmsManager) {
        this.nmsManager = nmsManager;
    }

    public NMSManager getNmsManager(){return nmsManager;}


    /*
     * Envoie un message dans la barre d'action
     *
     * Paramètres:
     * -Player player: Le joueur qui va recevoir le message
     * -String message: Le contenu du message
     */
    public abstract void sendMessage(Player player, String message);

    /*
     * Envoie un message dans la barre d'action
     *
     * Paramètres:
     * -Player player: Le joueur qui va recevoir le message
     * -String message: Le contenu du message
     * -long duration: Durée pendant laquelle il s'affiche
     */
    public void sendMessage(Player player, String message, long duration) {
        sendMessage(player, message);
        // The bar fades after a few seconds, so the message is sent again every 20 ticks until
        // the duration has passed.
        new BukkitRunnable() {
            private long elapsed = 0;

            @Override
            public void run() {
                elapsed += 20;
                if (elapsed >= duration) {
                    cancel();
                    return;
                }
                sendMessage(player, message);
            }
        }.runTaskTimer(getNmsManager().getPlugin(), 20, 20);
    }

}
