package com.pspdfkit.exceptions;

/** Stand-in for the PDF SDK's error type. */
public class PSPDFKitException extends RuntimeException {
}
