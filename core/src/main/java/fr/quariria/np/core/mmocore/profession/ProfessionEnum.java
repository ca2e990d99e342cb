package fr.quariria.np.core.mmocore.profession;

/**
 * Enum defining the list of available professions in the MMO system.
 */
public enum ProfessionEnum {
	/**
	 * Only names are declared; no data is attached to a constant.
	 */
	WOODCUTTING,
	JEWELER
}
