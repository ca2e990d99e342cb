package fr.quariria.np.core.mmocore.gui;

import fr.quariria.np.core.utils.AbstractEntityModel;

import java.nio.file.Path;

/**
 * Abstract base model for all GUI configuration objects, which reside under 
 * the 'MMOCore/gui' directory.
 */
public abstract class GuiModel extends AbstractEntityModel {
	
	/**
	 * Determines the file path under the 'MMOCore/gui' directory, incorporating
	 * the specific path provided by the subclass.
	 * 
	 * @return The full Path object for the GUI configuration file.
	 */
	@Override
	public Path getFilePath() {
		// Subclasses give only the name under MMOCore/gui. For AttributesViewModel this is
		// MMOCore/gui/attribute-view.yml.
		return Path.of("MMOCore", "gui", this.getGuiFilePath());
	}
	
	/**
	 * Abstract method to be implemented by subclasses to provide the 
	 * specific filename for the GUI file.
	 * 
	 * @return The relative file path string (e.g., "attribute-view.yml").
	 */
	protected abstract String getGuiFilePath();
}
