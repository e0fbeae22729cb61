package com.pspdfkit.forms;

/** Stand-in for the PDF SDK's on-page element of a form field. */
public class FormElement {
}
