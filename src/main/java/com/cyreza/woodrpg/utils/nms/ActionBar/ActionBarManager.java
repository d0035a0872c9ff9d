package com.cyreza.woodrpg.utils.nms.ActionBar;

import com.cyreza.woodrpg.utils.nms.NMSManager;

import org.bukkit.entity.Player;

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
    public abstract void sendMessage(Player player, String message, long duration);

}
