package com.cyreza.woodrpg.api.manager;

import com.cyreza.woodrpg.WoodRPG;
import com.cyreza.woodrpg.powers.Delay;
import com.cyreza.woodrpg.utils.DataConverter;
import com.cyreza.woodrpg.utils.language.Placeholder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Base of all powers. Registered instances act as prototypes: read clones one for each skill line
 * and fills its annotated fields from the text.
 */
public abstract class SkillPower implements Cloneable {
	// Static Field
	public static WoodRPG plugin = WoodRPG.getPlugin(WoodRPG.class);
	/**
	 * Keyed by power id. Lookups from skill text go through displayToPowerID first.
	 */
	public static HashMap<String, SkillPower> registeredPower = new HashMap<String, SkillPower>();
	/**
	 * Maps display name to id, so skill text names a power by its display name, not by its id.
	 */
	public static HashMap<String, String> displayToPowerID = new HashMap<String, String>();

	// Private Field
	private String id;
	private String displayName;
	private boolean isReady = false;
	private List<Object> target = null;
	private SkillTargeter targeter = SkillTargeter.SELF;
	private SkillTrigger trigger = SkillTrigger.DAMAGE;
	private HashMap<SkillTargeter, List<Object>> targetList = new HashMap<SkillTargeter, List<Object>>();
	private HashMap<String, String> fieldAliases = new HashMap<String, String>();
	private long triggerTimerValue = 0;
	private HashMap<String, Object> fieldValue = new HashMap<String, Object>();

	// Content of the read skill
	private String powerRawContent;
	private String powerContent;
	private String powerMeta;

	// Constructor
	public SkillPower(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	// Register all the powers
	public static void register(SkillPower... powers) {
		for (SkillPower power : powers) {
			registeredPower.put(power.getId(), power);
			displayToPowerID.put(power.getDisplayName(), power.getId());
		}
	}

	// Read power with placeholder
	public static SkillPower read(String skillText, Placeholder placeholder) {
		// Expected form: name{key=value;key=value;} @targeter ~trigger. Returns null when cloning
		// or setting a field fails.
		SkillPower power = null;

		// Read it with placeholder (e.g. like level)
		String powerRawText = placeholder.use(skillText);

		String powerContent, powerMeta;
		String[] attributeArgs, metaArgs;
		boolean isAssigned;

		// Skill setting section
		int openingCurly = powerRawText.indexOf("{");
		// lastIndexOf is used, so any inner braces stay inside the content.
		int closingCurly = powerRawText.lastIndexOf("}");
		int skillLevel = Integer.parseInt(placeholder.getReplacer().get("skill_level"));

		// Power id with/without value inside
		String powerId = powerRawText.substring(0, openingCurly);

		// Parsing the power
		try {
			// parsing the power with attribute
			powerContent = powerRawText.substring(openingCurly + 1, closingCurly);
			// Content is everything between the braces, the trailing ';' optional. Meta skips the
			// '}' and one separator. For "damage{amount=5;} @target" the content is "amount=5;"
			// and the meta is "@target".
			powerMeta = powerRawText.length() < closingCurly + 2 ? null : powerRawText.substring(closingCurly + 2);

			// Split by semicolon into the arguments (key=value;)
			attributeArgs = powerContent.split(";");

			// Split by space into the metas
			metaArgs = powerMeta != null ? powerMeta.split(" ") : null;

			// Find the first "=" to determine whether the attribute is assigned or value
			isAssigned = attributeArgs.length >= 1 ? attributeArgs[0].contains("=") : false;
		} catch (StringIndexOutOfBoundsException exception) {
			// Assigned is false if attribute is not implemented
			powerContent = null;
			// Reached, for example, with "name{", where no '}' closes the content. The power is
			// then read with no attributes and no meta.
			powerMeta = null;
			attributeArgs = null;
			metaArgs = null;
			isAssigned = false;
		}

		// Names the current stage, printed if a caught exception ends the read.
		String code = "";
		try {
			// Get the registered power
			code = "Power not found";
			// Each skill line gets its own copy, so the field assignments below leave the
			// registered prototype's plain fields alone. Its targetList map is still shared (see
			// clone).
			power = registeredPower.get(displayToPowerID.get(powerId)).clone();

			// Assign powerRawContent
			power.setPowerRawContent(powerRawText);

			// Assign the powerContent (part in the {} after the power id)
			power.setPowerContent(powerContent);

			// Assign the powerMeta
			power.setPowerMeta(powerMeta);

			// Delay powers keep their own targeter and trigger
			boolean isDelay = power instanceof Delay;

			code = "Power metadata error";
			// A Delay keeps the trigger and targeter it already has, and its meta args are not
			// applied.
			if (!isDelay) {
				SkillTrigger powerTrigger = power.getTrigger();
				SkillTargeter powerTargeter = power.getTargeter();
				// getting the meta to differ targeter and trigger

				if (metaArgs != null) {
					for (String arg : metaArgs) {
						// A later arg of the same kind overrides an earlier one. An unknown name
						// makes valueOf throw IllegalArgumentException, which is not caught here.
						if (arg.startsWith("@"))
							powerTargeter = SkillTargeter.valueOf(arg.substring(1).toUpperCase());
						else if (arg.startsWith("~"))
							powerTrigger = SkillTrigger.valueOf(arg.substring(1).toUpperCase());
					}
				}

				// Assign powerTrigger
				power.setTrigger(powerTrigger);

				// Assign powerTargeter
				power.setTargeter(powerTargeter);
			}
			// Get all declared fields for internal usage
			Field[] declaredFields = power.getClass().getDeclaredFields();

			// When the power uses key=value attributes
			if (isAssigned) {
				// Only fields declared on the concrete class are seen, so attributes on inherited
				// fields are never set.
				for (String rawArg : attributeArgs) {
					code = "Attribute semicolon missing";
					// Getting the key = value pair
					String[] attributeKeyValue = rawArg.split("=");
					String attributeKey = attributeKeyValue[0];
					// Each argument must hold '='. Only the text between the first and second '='
					// becomes the value, so "msg=a=b" yields "a". One pair of matching quotes is
					// then stripped: 'fire' becomes fire.
					String value = attributeKeyValue[1];

					// Trimming quotes
					boolean trimmable = (value.startsWith("'") && value.endsWith("'"))
							|| (value.startsWith("\"") && value.endsWith("\""));

					// Trimming if quotes find
					value = trimmable ? value.substring(1, value.length() - 1) : value;

					// Start iterating to get the field and the annotation
					for (Field declaredField : declaredFields) {
						// setAccessible lets set write private subclass fields without
						// IllegalAccessException.
						String fieldName = declaredField.getName();
						// Make sure we can access the field
						declaredField.setAccessible(true);

						// Start iterating, get annotation
						if (declaredField.isAnnotationPresent(SkillPowerAttribute.class)) {
							// Optional fields, the default, pass this test for every key. For
							// required fields the alias test is case-sensitive, while the name
							// test ignores case.
							SkillPowerAttribute listeningAnnotation = declaredField
									.getAnnotation(SkillPowerAttribute.class);

							// If optional, assign field
							boolean assignable = listeningAnnotation.optional() ? true
									: (fieldName.equalsIgnoreCase(attributeKey)
											|| Arrays.asList(listeningAnnotation.aliases()).contains(attributeKey));

							// A set value is also published as placeholder skill_<index>_<field>,
							// e.g. skill_2_amount, so skills read later with the same placeholder
							// can use it.
							if (assignable) {
								// Value that will be placed
								Object convertedValue = null;

								// With no matching alias, convertedValue stays null. The field is
								// left unset, and so is its fieldValue entry.
								if (!fieldName.equalsIgnoreCase(attributeKey)) {
									// Check for aliases
									for (String alias : listeningAnnotation.aliases())
										if (alias.equalsIgnoreCase(attributeKey)) {
											convertedValue = DataConverter.convertToNative(value,
													listeningAnnotation.convertClass());
											declaredField.set(power, convertedValue);
											break;
										}
								} else {
									convertedValue = DataConverter.convertToNative(value,
											listeningAnnotation.convertClass());
									declaredField.set(power, convertedValue);
								}

								// Index of the skill being read
								String skillIndex = placeholder.getReplacer().get("skill_index");
								// If placed, assign placeholder item
								if (convertedValue != null)
									placeholder.getReplacer().put("skill_" + skillIndex + "_" + fieldName.toLowerCase(),
											convertedValue.toString());
								// Adding the field value to power class for listeners to use
								if (convertedValue != null)
									power.getFieldValue().put(fieldName, convertedValue);
							}

						}

					}
				}
			}
			// Reached only when nothing threw. readAll keeps only ready powers.
			power.setReady(true);
		} catch (CloneNotSupportedException | IllegalAccessException | NullPointerException exception) {
			System.out.println("ERROR CODE: " + code);
			exception.printStackTrace();
			// A failed read yields null, which readAll skips.
			power = null;
		}

		return power;
	}

	/**
	 * Reads skills in list order with one shared placeholder, setting skill_index starting at 1.
	 */
	public static List<SkillPower> readAll(List<String> skills, Placeholder placeholder) {
		List<SkillPower> result = new ArrayList<SkillPower>();
		int index = 1;
		for (String powerRawText : skills) {
			placeholder.addReplacer("skill_index", index + "");
			SkillPower power = SkillPower.read(powerRawText, placeholder);
			if (power != null && power.isReady())
				result.add(power);
			// The index advances even for skipped skills, so it always matches the list position.
			index++;
		}
		return result;
	}

	public abstract void execute(Skill.SkillType source, Skill skill, double percentage, int level, Player player);

	/**
	 * Object.clone is shallow, so maps such as targetList are shared between the prototype and all
	 * its clones. Each clone gets its own copy of fieldValue.
	 */
	public SkillPower clone() throws CloneNotSupportedException {
		SkillPower power = (SkillPower) super.clone();
		power.fieldValue = new HashMap<String, Object>(fieldValue);
		return power;
	}

	// Setter
	public void setTargetList(HashMap<SkillTargeter, List<Object>> targetList) {
		this.targetList = targetList;
	}

	public void setTrigger(SkillTrigger trigger) {
		this.trigger = trigger;
	}

	public void setTarget(List<Object> target) {
		this.target = target;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setReady(boolean isReady) {
		this.isReady = isReady;
	}

	public void setFieldAliases(HashMap<String, String> fieldAliases) {
		this.fieldAliases = fieldAliases;
	}

	public void setTargeter(SkillTargeter targeter) {
		this.targeter = targeter;
	}

	public void setPowerContent(String powerContent) {
		this.powerContent = powerContent;
	}

	public void setPowerRawContent(String powerRawContent) {
		this.powerRawContent = powerRawContent;
	}

	public void setPowerMeta(String powerMeta) {
		this.powerMeta = powerMeta;
	}

	// Getter
	public boolean isReady() {
		return this.isReady;
	}

	public SkillTargeter getTargeter() {
		return targeter;
	}

	public HashMap<String, Object> getFieldValue() {
		return fieldValue;
	}

	public String getPowerRawContent() {
		return powerRawContent;
	}

	public String getPowerContent() {
		return this.powerContent;
	}

	public String getPowerMeta() {
		return this.powerMeta;
	}

	public HashMap<String, String> getFieldAliases() {
		return fieldAliases;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public SkillTrigger getTrigger() {
		return trigger;
	}

	public List<Object> getTarget() {
		return target;
	}

	public HashMap<SkillTargeter, List<Object>> getTargetList() {
		return targetList;
	}

	public long getTriggerTimerValue() {
		return triggerTimerValue;
	}
}
