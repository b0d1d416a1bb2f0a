// Stand-in for Minecraft's text renderer (TextRenderer).
package net.minecraft;

public class class_327 {
}
