// Replacement for AutoConfig's marker type for config classes.
package me.shedaniel.autoconfig;

public interface ConfigData {
}
