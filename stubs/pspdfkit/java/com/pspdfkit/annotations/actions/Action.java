package com.pspdfkit.annotations.actions;

/** Stand-in for the PDF SDK's base of annotation actions. */
public abstract class Action {
}
