/*
 * Builds and drives a six-row skill menu for one character: it shows that character's active and
 * passive skill books in paged slot columns, lets the player equip or remove books by clicking,
 * and offers a two-slot upgrade bench. Layout items are written to the menu's config only when the
 * file is fresh. open and refresh then draw the base menu, fill placeholders, and lay skill books
 * and bench items over it, in that order. Equipped skills are read back from the character's
 * player data as "name:level" strings. The two bench items live only in this object's fields until
 * they are upgraded or returned on close.
 */
package com.cyreza.woodrpg.menu;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.api.Characters;
import com.cyreza.woodrpg.api.events.player.SkillUpgradeEvent;
import com.cyreza.woodrpg.api.manager.Skill;
import com.cyreza.woodrpg.utils.ConfigManager;
import com.cryptomorin.xseries.XMaterial;
import com.cyreza.woodrpg.utils.menu.ArrangeableMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

public class SkillMenu extends ArrangeableMenu {

	/**
	 * Shared plugin instance looked up through Bukkit's getPlugin and handed to the superclass
	 * constructor.
	 */
	public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);

	private Characters characters;

	/**
	 * Maps an inventory slot on the current page to the skill book shown there. loadSkillBook
	 * clears and rebuilds it, and action treats a slot present here as filled, so a click there
	 * unequips instead of equipping.
	 */
	private HashMap<Integer, ItemStack> activeSkills = new HashMap<Integer, ItemStack>();

	/**
	 * Same as activeSkills, for the passive column.
	 */
	private HashMap<Integer, ItemStack> passiveSkills = new HashMap<Integer, ItemStack>();

	/**
	 * One-item copies of what sits in the wanted-skill and ingredient slots, or null when a slot
	 * is empty. They are kept here rather than in the menu so that refresh can redraw them.
	 */
	private ItemStack upgradeSkillBookSlotItem = null;
	private ItemStack sacrificedSkillBookSlotItem = null;

	/**
	 * The layout defaults are only written when the backing config file is new, so edits to an
	 * existing file are kept.
	 */
	public SkillMenu(Characters characters, boolean isAsTemplate) {
		super(plugin, 6, "Skill Menu", isAsTemplate);
		this.characters = characters;
		if (isFreshFile())
			initializeData();
	}

	/**
	 * Must run before any draw that renders page text. On page 1, previous_page becomes 0, and on
	 * the last page, next_page exceeds maximum_page.
	 */
	public void loadPlaceholder() {
		getPlaceholder().addReplacer("current_page", getCurrentPage() + "");
		getPlaceholder().addReplacer("next_page", (getCurrentPage() + 1) + "");
		getPlaceholder().addReplacer("previous_page", (getCurrentPage() - 1) + "");
		getPlaceholder().addReplacer("maximum_page", getMaximumPage() + "");
	}

	/**
	 * Returns the smallest whole page count that holds both skill kinds: the ceiling of the larger
	 * of max skills divided by slots per page, and at least 1. For example, 6 active skills over 4
	 * slots gives 1.5 and 3 passive over 4 gives 0.75, so the loop stops at 2.
	 */
	public int getMaximumPage() {
		int maxPage = 1;

		int activeMax = characters.getActiveSkillMax();
		int passiveMax = characters.getPassiveSkillMax();

		int activeSlotSize = getItemDataSlot().get("active-skill-slot").size();
		int passiveSlotSize = getItemDataSlot().get("passive-skill-slot").size();

		double activePage = (double) activeMax / activeSlotSize;
		double passivePage = (double) passiveMax / passiveSlotSize;

		while (!(activePage <= maxPage && passivePage <= maxPage))
			maxPage++;

		return maxPage;
	}

	/**
	 * Slot numbers index the 54-slot grid row by row, 0 to 53. The active column is 10, 19, 28, 37
	 * and the passive column is 16, 25, 34, 43. The open and locked slot items share those
	 * positions, and loadSkillBook picks which one each slot shows.
	 */
	private void initializeData() {

		// Data setup
		addItemData("guide", XMaterial.OAK_SIGN.parseMaterial(), "&6&lGUIDE",
				Arrays.asList(" ", "&e&lEQUIP THE SKILL", "&fTake the skill book from inventory,",
						"&fthen place it into active/passive slot.", " ", "&e&lEDIT ACTIVE SLOT",
						"&bRight-Click &fon active slot to open", "&fthe menu to edit skill trigger pattern."),
				false, 0, 4);
		addItemData("active-sign", XMaterial.OAK_SIGN.parseMaterial(), "&d&lACTIVE SKILLS", false, 0, 1);
		addItemData("passive-sign", XMaterial.OAK_SIGN.parseMaterial(), "&b&lPASSIVE SKILLS", false, 0, 7);
		addItemData("page", XMaterial.PAPER.parseMaterial(), "&7Page (%current_page%/%maximum_page%)", false, 0, 49);
		addItemData("next-page", XMaterial.LIME_TERRACOTTA.parseMaterial(), "&aNext Page", false, 0, 50);
		addItemData("previous-page", XMaterial.YELLOW_TERRACOTTA.parseMaterial(), "&ePrevious Page", false, 0, 48);

		addItemData("upgrade-skill-button", XMaterial.ENCHANTED_BOOK.parseMaterial(), "&6&lUpgrade Skill",
				Arrays.asList(" ", "&fPut the skill book to upgrade ", "&fand ingredient slot, then click this",
						"&fto upgrade the skill book."),
				false, 0, 22);
		addItemData("upgrade-skill-item", XMaterial.LIGHT_BLUE_STAINED_GLASS_PANE.parseMaterial(), "&6Wanted Skill",
				false, 0, 32);
		addItemData("upgrade-skill-separator", XMaterial.IRON_BARS.parseMaterial(), " ", false, 0, 31);
		addItemData("upgrade-skill-ingredient", XMaterial.LIGHT_BLUE_STAINED_GLASS_PANE.parseMaterial(),
				"&6Upgrade Ingredient", false, 0, 30);

		addItemData("locked-active-skill-slot", XMaterial.RED_STAINED_GLASS_PANE.parseMaterial(), "&cLocked Active Slot",
				false, 0, 10, 19, 28, 37);
		addItemData("locked-passive-skill-slot", XMaterial.RED_STAINED_GLASS_PANE.parseMaterial(),
				"&cLocked Passive Slot", false, 0, 16, 25, 34, 43);

		addItemData("active-skill-slot", XMaterial.WHITE_STAINED_GLASS_PANE.parseMaterial(),
				"&3Active Skill Slot #%active_skill_slot%", false, 0, 10, 19, 28, 37);
		addItemData("passive-skill-slot", XMaterial.WHITE_STAINED_GLASS_PANE.parseMaterial(),
				"&3Passive Skill Slot #%passive_skill_slot%", false, 0, 16, 25, 34, 43);

		addItemData("border", XMaterial.BLACK_STAINED_GLASS_PANE.parseMaterial(), " ", false, 0, 0, 2, 3, 5, 6, 8, 9, 11,
				12, 13, 14, 15, 17, 18, 20, 21, 22, 23, 24, 26, 27, 29, 33, 35, 36, 37, 38, 39, 40, 41, 42, 44, 45, 46,
				47, 48, 49, 50, 51, 52, 53);

		// Persists the defaults so later loads read them from the file.
		getConfig().saveConfig();
	}

	/**
	 * Order matters: placeholders are set before the page items are drawn so the page label shows
	 * current numbers, and skill books come last so they overwrite the slot items beneath them.
	 */
	@Override
	public void open(HumanEntity player) {

		initializeItem(true);
		loadMenuBase();
		loadPlaceholder();
		loadItemMenu(getCurrentPage());
		loadSkillBook();
		player.openInventory(getMenu());

	}

	/**
	 * Draws one page of both skill columns. Each slot gets the equipped book, the open slot item,
	 * or the locked item when its skill number is above the character's maximum, and the result
	 * goes into the page's inventory data as well as the menu.
	 */
	public void loadSkillBook() {

		activeSkills.clear();
		passiveSkills.clear();

		ConfigManager data = characters.getPlayerData().getConfig();
		List<String> activeList = new ArrayList<String>(
				data.getConfig().getConfigurationSection(characters.getPath() + ".skills.active").getKeys(false));
		List<String> passiveList = new ArrayList<String>(
				data.getConfig().getConfigurationSection(characters.getPath() + ".skills.passive").getKeys(false));

		int activeSlotSize = getItemDataSlot().get("active-skill-slot").size();
		int passiveSlotSize = getItemDataSlot().get("passive-skill-slot").size();

		int activeMax = characters.getActiveSkillMax();
		int passiveMax = characters.getPassiveSkillMax();

		// Skill number of the first slot on this page: with 4 slots on page 2 this is 4*2-4+1 = 5,
		// so the column shows skills 5 to 8.
		int activeCurrent = activeSlotSize * getCurrentPage() - activeSlotSize + 1;
		int passiveCurrent = passiveSlotSize * getCurrentPage() - passiveSlotSize + 1;

		List<Integer> activeSlot = getItemDataSlot().get("active-skill-slot");
		List<Integer> passiveSlot = getItemDataSlot().get("passive-skill-slot");

		HashMap<Integer, ItemStack> currentPageInventory = getInventoryData().get(getCurrentPage());

		// Load active skill.
		for (int i = 0; i < activeSlotSize; i++) {
			// Set before the slot item is built so the %active_skill_slot% label shows this slot's
			// skill number.
			getPlaceholder().addReplacer("active_skill_slot", activeCurrent + "");

			int slot = activeSlot.get(i);

			if (activeMax >= activeCurrent) {
				ItemStack itemStack;
				// A saved skill that is no longer registered was skipped by loadSkills and shows
				// as an empty slot.
				if (activeList.contains(activeCurrent + "") && characters.hasSkillBook(Skill.SkillType.ACTIVE, activeCurrent)) {

					String skillData = characters.getPlayerData().getConfig().getConfig()
							.getString(characters.getPath() + ".skills.active." + activeCurrent);
					// The saved value is "name:level"; the name picks the registered skill and the
					// level picks which book copy to show.
					String[] splittedSkillData = skillData.split(":");
					String usedSkill = splittedSkillData[0];
					int usedLevel = Integer.parseInt(splittedSkillData[1]);

					itemStack = Skill.registeredSkills.get(usedSkill).getSkillBook(usedLevel).clone();
					// Keyed by inventory slot, not skill number, to match how action looks up
					// clicks.
					activeSkills.put(slot, itemStack);
				} else {
					itemStack = getPlaceholder().useItemStack(getLoadedItemData().get("active-skill-slot").clone());
				}
				currentPageInventory.put(slot, itemStack);
				getMenu().setItem(slot, itemStack);
			} else {
				ItemStack lockedItem = getPlaceholder()
						.useItemStack(getLoadedItemData().get("locked-active-skill-slot").clone());
				currentPageInventory.put(slot, lockedItem);
				getMenu().setItem(slot, lockedItem);
			}
			activeCurrent++;
		}

		// Mirrors the active loop for the passive column, with its own counter, maximum and slot
		// items.
		for (int i = 0; i < passiveSlotSize; i++) {
			getPlaceholder().addReplacer("passive_skill_slot", passiveCurrent + "");

			int slot = passiveSlot.get(i);

			if (passiveMax >= passiveCurrent) {
				ItemStack itemStack;
				// A saved skill that is no longer registered was skipped by loadSkills and shows
				// as an empty slot.
				if (passiveList.contains(passiveCurrent + "") && characters.hasSkillBook(Skill.SkillType.PASSIVE, passiveCurrent)) {

					String skillData = characters.getPlayerData().getConfig().getConfig()
							.getString(characters.getPath() + ".skills.passive." + passiveCurrent);
					String[] splittedSkillData = skillData.split(":");
					String usedSkill = splittedSkillData[0];
					int usedLevel = Integer.parseInt(splittedSkillData[1]);

					itemStack = Skill.registeredSkills.get(usedSkill).getSkillBook(usedLevel).clone();
					passiveSkills.put(slot, itemStack);
				} else {
					itemStack = getPlaceholder().useItemStack(getLoadedItemData().get("passive-skill-slot").clone());
				}
				currentPageInventory.put(slot, itemStack);
				getMenu().setItem(slot, itemStack);
			} else {
				ItemStack lockedItem = getPlaceholder()
						.useItemStack(getLoadedItemData().get("locked-passive-skill-slot").clone());
				currentPageInventory.put(slot, lockedItem);
				getMenu().setItem(slot, lockedItem);
			}
			passiveCurrent++;
		}

		getInventoryData().put(getCurrentPage(), currentPageInventory);
	}

	/**
	 * Redraws the held bench items over their slots; the clones keep the held copies separate from
	 * what the menu shows.
	 */
	public void loadUpgradeBook() {

		if (sacrificedSkillBookSlotItem != null) {
			for (int slot : getItemDataSlot().get("upgrade-skill-ingredient"))
				getMenu().setItem(slot, sacrificedSkillBookSlotItem.clone());
		}

		if (upgradeSkillBookSlotItem != null) {
			for (int slot : getItemDataSlot().get("upgrade-skill-item"))
				getMenu().setItem(slot, upgradeSkillBookSlotItem.clone());
		}
	}

	/**
	 * Skill books and bench items are drawn after the base refresh so they replace the default
	 * slot items.
	 */
	@Override
	public void refresh() {
		loadPlaceholder();
		super.refresh();
		loadSkillBook();
		loadUpgradeBook();
	}

	/**
	 * Takes one item from the cursor stack and returns the rest. For example, a stack of 3 puts 2
	 * back into the inventory, and what does not fit, or all if adding throws, on the ground.
	 */
	private void bringBackItem(Player player, ItemStack itemStack) {
		ItemStack is = itemStack.clone();
		is.setAmount(is.getAmount() - 1);
		// The whole cursor is cleared first, so the single item taken is whatever is not added
		// back below.
		player.setItemOnCursor(new ItemStack(Material.AIR));
		if (is.getAmount() > 0) {
			try {
				for (ItemStack left : player.getInventory().addItem(is).values()) player.getWorld().dropItem(player.getLocation(), left);
			} catch (Exception e) {
				player.getWorld().dropItem(player.getLocation(), is);
			}
		}
	}

	/**
	 * Routes a click by slot: active column, passive column, ingredient slot, wanted-skill slot,
	 * then the upgrade button. A click on any other slot does nothing here.
	 */
	@Override
	public void action(InventoryClickEvent event) {
		int slot = event.getSlot();
		Player player = (Player) event.getWhoClicked();
		// Slot lists of the active and passive skill items.
		List<Integer> activeSlotListed = getItemDataSlot().get("active-skill-slot");
		List<Integer> passiveSlotListed = getItemDataSlot().get("passive-skill-slot");

		if (activeSlotListed.contains(slot)) {
			// Converts the clicked slot to a skill number across pages. Slot 28 is index 2 in 10,
			// 19, 28, 37, so on page 2 it becomes 2 + 1*4 + 1 = 7.
			int skillSlot = (activeSlotListed.indexOf(slot) + ((getCurrentPage() - 1) * (activeSlotListed.size()))) + 1;
			if (event.getClick().equals(ClickType.LEFT) || event.getClick().equals(ClickType.SHIFT_LEFT)) {
				// An empty slot equips the book on the cursor; a filled slot is unequipped,
				// whatever is on the cursor.
				if (!activeSkills.containsKey(slot)) {
					if (!event.getCursor().getType().equals(Material.AIR)) {
						String itemData = Skill.getSkillFromItem(event.getCursor());
						// getSkillFromItem yields an empty string for items that are not skill
						// books and "name:level" otherwise.
						if (!itemData.equals("")) {
							String[] splittedItemData = itemData.split(":");
							Skill skill = Skill.registeredSkills.get(splittedItemData[0]);
							int level = Integer.parseInt(splittedItemData[1]);
							// One book is taken from the cursor only if the character accepted the
							// equip.
							if (characters.equipSkill(skillSlot, skill, level, Skill.SkillType.ACTIVE)) {
								bringBackItem(player, event.getCursor());
								refresh();
							}
						}
					}
				} else {
					characters.unequipSkill(player, skillSlot, Skill.SkillType.ACTIVE);
					refresh();
				}
			} else if (event.getClick().equals(ClickType.RIGHT) || event.getClick().equals(ClickType.SHIFT_RIGHT)) {
				// Right-click opens the trigger settings for this skill number, whether or not a
				// skill is equipped there.
				characters.getActiveSkillSettings().get(skillSlot).getSettingMenu()
						.open(event.getWhoClicked());
			}
		} else {
			// The passive branch does not check the click type, so any click equips or unequips,
			// and there is no settings menu.
			if (passiveSlotListed.contains(slot)) {
				int skillSlot = (passiveSlotListed.indexOf(slot)
						+ ((getCurrentPage() - 1) * (passiveSlotListed.size()))) + 1;
				if (!passiveSkills.containsKey(slot)) {
					if (!event.getCursor().getType().equals(Material.AIR)) {
						String itemData = Skill.getSkillFromItem(event.getCursor());
						if (!itemData.equals("")) {
							String[] splittedItemData = itemData.split(":");
							Skill skill = Skill.registeredSkills.get(splittedItemData[0]);
							int level = Integer.parseInt(splittedItemData[1]);
							if (characters.equipSkill(skillSlot, skill, level, Skill.SkillType.PASSIVE)) {
								bringBackItem(player, event.getCursor());
								refresh();
							}
						}
					}
				} else {
					characters.unequipSkill(player, skillSlot, Skill.SkillType.PASSIVE);
					refresh();
				}
			} else {
				// Clicking the ingredient slot swaps items. Any held ingredient goes back to the
				// inventory, with overflow dropped at eye level, and then one item from the cursor
				// becomes the new ingredient. With an empty cursor, the click only takes the
				// ingredient out.
				if (getItemDataSlot().get("upgrade-skill-ingredient").contains(slot)) {
					boolean isChanged = false;
					// Bring back the current item into the inventory.
					if (sacrificedSkillBookSlotItem != null) {

						try {
							for (ItemStack left : event.getWhoClicked().getInventory().addItem(sacrificedSkillBookSlotItem.clone()).values())
								event.getWhoClicked().getWorld().dropItem(event.getWhoClicked().getEyeLocation(), left);
						} catch (Exception e) {
							event.getWhoClicked().getWorld().dropItem(event.getWhoClicked().getEyeLocation(),
									sacrificedSkillBookSlotItem.clone());
						}

						sacrificedSkillBookSlotItem = null;
						isChanged = true;
					}

					if (event.getCursor() != null && !event.getCursor().getType().equals(Material.AIR)) {
						// Only one item is held; bringBackItem then returns the rest of the cursor
						// stack.
						sacrificedSkillBookSlotItem = event.getCursor().clone();
						sacrificedSkillBookSlotItem.setAmount(1);
						bringBackItem(player, event.getCursor());
						isChanged = true;
					}

					if (isChanged) {
						refresh();
					}
				} else {
					// Same swap behaviour as the ingredient slot, for the book to be upgraded.
					if (getItemDataSlot().get("upgrade-skill-item").contains(slot)) {

						boolean isChanged = false;
						// Bring back the current item into the inventory.
						if (upgradeSkillBookSlotItem != null) {

							try {
								for (ItemStack left : event.getWhoClicked().getInventory().addItem(upgradeSkillBookSlotItem.clone()).values())
									event.getWhoClicked().getWorld().dropItem(event.getWhoClicked().getEyeLocation(), left);
							} catch (Exception e) {
								event.getWhoClicked().getWorld().dropItem(event.getWhoClicked().getEyeLocation(),
										upgradeSkillBookSlotItem.clone());
							}

							upgradeSkillBookSlotItem = null;
							isChanged = true;
						}

						if (event.getCursor() != null && !event.getCursor().getType().equals(Material.AIR)) {
							upgradeSkillBookSlotItem = event.getCursor().clone();
							upgradeSkillBookSlotItem.setAmount(1);
							bringBackItem(player, event.getCursor());
							isChanged = true;
						}

						if (isChanged) {
							refresh();
						}
					} else {
						if (getItemDataSlot().get("upgrade-skill-button").contains(slot)) {

							// Skill Upgrade Main Interaction.
							if (sacrificedSkillBookSlotItem == null || upgradeSkillBookSlotItem == null) {
								return;
							} else {

								// getUpgradeToLevel yields -1 when the pair cannot upgrade;
								// otherwise it gives the level the wanted book would reach.
								int upgradeLevel = Skill.getUpgradeToLevel(upgradeSkillBookSlotItem,
										sacrificedSkillBookSlotItem);

								if (upgradeLevel != -1) {
									// Checks if the skill didn't pass the skill max level.
									String skillName = Skill.getSkillFromItem(upgradeSkillBookSlotItem)
											.split(":")[0];
									Skill skill = Skill.registeredSkills.get(skillName);
									// Levels above the skill's maximum are refused without any
									// message.
									if (upgradeLevel <= skill.getMaxLevel()) {
										// The event reports the change from one level below the
										// target to the target, and listeners can cancel it before
										// any item changes.
										SkillUpgradeEvent skillUpgradeEvent = new SkillUpgradeEvent(skill,
												player, characters, upgradeLevel - 1,
												upgradeLevel);
										Bukkit.getPluginManager().callEvent(skillUpgradeEvent);
										if (skillUpgradeEvent.isCancelled())
											return;
										// The wanted book is replaced by the new level's book and
										// the ingredient is consumed, not returned.
										upgradeSkillBookSlotItem = skill.getSkillBook(upgradeLevel).clone();
										sacrificedSkillBookSlotItem = null;
										refresh();
									}
								}
							}

						}

					}
				}
			}
		}
	}

	/**
	 * Hands both held bench items back when this menu's inventory closes, dropping what does not
	 * fit at the player's location. It then clears the fields so a later open starts with empty
	 * bench slots.
	 */
	@EventHandler
	public void onCloseInventory(InventoryCloseEvent event) {
		if (event.getInventory().equals(getMenu())) {
			if (sacrificedSkillBookSlotItem != null) {
				try {
					for (ItemStack left : event.getPlayer().getInventory().addItem(sacrificedSkillBookSlotItem.clone()).values())
						event.getPlayer().getWorld().dropItem(event.getPlayer().getLocation(), left);
				} catch (Exception e) {
				}
				sacrificedSkillBookSlotItem = null;
			}

			if (upgradeSkillBookSlotItem != null) {
				try {
					for (ItemStack left : event.getPlayer().getInventory().addItem(upgradeSkillBookSlotItem.clone()).values())
						event.getPlayer().getWorld().dropItem(event.getPlayer().getLocation(), left);
				} catch (Exception e) {
				}
				upgradeSkillBookSlotItem = null;
			}
		}
	}

}
