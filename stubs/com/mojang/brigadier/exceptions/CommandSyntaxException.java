package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's parse failure: its message says what was refused. */
public final class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
