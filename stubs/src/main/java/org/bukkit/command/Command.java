package org.bukkit.command;

/** Stand-in for the Minecraft server's API, not the server: a command that can be typed. */
public abstract class Command {
}
