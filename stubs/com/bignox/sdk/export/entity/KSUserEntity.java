/* Stand-in for the Nox SDK, which no registry serves (its sign-in is not rebuilt). */
package com.bignox.sdk.export.entity;

/** The Nox user that a logout event is about. */
public class KSUserEntity {
}
