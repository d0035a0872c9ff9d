/*
 * Marks fields of a SkillPower subclass that SkillPower.read fills by reflection from key=value
 * attributes; runtime retention lets read find it.
 */
package com.cyreza.woodrpg.api.manager;

import com.cyreza.woodrpg.utils.DataConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
/**
 *  Define the annotation for usage at the SkillPower subclass
 */
public @interface SkillPowerAttribute {
	String[] aliases() default {""};
	boolean optional() default true;
	/**
	 * Chooses how DataConverter turns the attribute text into the field's value.
	 */
	DataConverter.ConvertType convertClass() default DataConverter.ConvertType.STRING;
}
