package com.talmetra.ceexport;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.corebounce.adapters.AdaptableHelper;
import org.corebounce.adapters.IStorableAdaptableObject;
import org.corebounce.caf.AbstractAdapter;
import org.corebounce.caf.AdaptableField;
import org.corebounce.caf.FieldInfo;
import org.corebounce.caf.Flags;
import org.corebounce.caf.MutableFieldInfo;
import org.corebounce.rcp.IDUtilities;
import org.corebounce.rcp.Log;
import org.corebounce.script.ScriptMethod;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * Base class for export contexts.
 * This class binds all parameters to a wizard entry field or button bar.
 */
public abstract class AbstractExportContext extends AdaptableHelper implements IStorableAdaptableObject {

	/**
	 * Resolved when this class loads, so the UI plugin's activator must already be reachable at
	 * that point.
	 */
	public static final Log LOG = org.corebounce.ui.Activator.getDefault().log;

	@SuppressWarnings("javadoc")
	public static final char SEPARATOR = ';';

	@SuppressWarnings("javadoc")
	public static final String AF_SCRIPT = "Script" ;
	@SuppressWarnings("javadoc")
	public static final String D_SCRIPT = "Python script to use for export callbacks." ;
	@SuppressWarnings("javadoc")
	public static final String AF_FILENAME = "Filename" ;

	/**
	 * Public and non-final; patchExportID replaces it and rebuilds the fields when the value
	 * actually changes.
	 */
	public String ID = "procedural.generic" ;
	private String label = "Defaults";

	private boolean scripting = false;
	private boolean interactive = true;
	private String userDescription = null;

	/**
	 * Python script used for export callbacks.
	 */
	@AdaptableField(prefix = "zzz", tooltip=D_SCRIPT, name = AF_SCRIPT, fileexts = "py")
	public String script = "";

	/**
	 * A non-null value makes the Script field visible in applyOptionStates.
	 */
	protected Object scriptExport ;
	/**
	 * Created lazily by addField and kept in insertion order; null until the first field is added,
	 * so getField returns null before then.
	 */
	protected Map<String, AdaptableHelper> groups;
	/**
	 * Maps group label to group id, ordered by label.
	 */
	protected SortedMap<String, String> sortedGroups;

	/**
	 * Creates a context with the id derived from the class.
	 */
	protected AbstractExportContext() {
		this(null);
	}

	/**
	 * @param id
	 *            the export id, any state change is undefined
	 */
	protected AbstractExportContext(String id) {
		this(id, null);
	}

	/**
	 * @param id
	 * @param scriptExport
	 */
	protected AbstractExportContext(String id, Object scriptExport) {
		// A null id falls back to an id derived from the runtime class, so each subclass gets its
		// own id.
		if (id == null) {
			id = IDUtilities.id(getClass());
		}

		this.scriptExport = scriptExport;
		// This runs during construction, so a subclass createFields executes before the subclass's
		// own field initializers. An id equal to the initial "procedural.generic" skips
		// createFields entirely.
		patchExportID(id) ;
	}

	/**
	 * Override to provide the adaptable fields of this context.
	 * Called whenever the export id changes.
	 */
	public void createFields() {
		// does nothing cause no groups as default.
	}


	/**
	 * @param group group id
	 * @param groupLabel user readable label
	 * @param tooltip user readable description of the field
	 * @param fieldName ID for the field, used store and load settings
	 * @param adapter to bind to UI
	 * @param flags
	 * @param sortKey determines sort order in the UI
	 * @return the mutable field info that was just created
	 */
	public MutableFieldInfo addField(String group, String groupLabel, String tooltip, String fieldName, AbstractAdapter<?> adapter, Flags flags, String sortKey) {
		// Reject a null adapter before any map is created.
		if (adapter == null) throw new NullPointerException("adapter ==  null");
		if (groups == null) {
			groups = new LinkedHashMap<String, AdaptableHelper>();
		}
		if(null == sortedGroups) {
			sortedGroups = new TreeMap<String, String>();
		}

		// A null group adds the field to this context itself rather than to a group helper.
		if (group == null) return add(fieldName, adapter, flags);
		AdaptableHelper helper = groups.get(group);
		// Only the first field of a group registers its label. Later labels for the same group are
		// ignored. Two groups with the same label leave only the last one in sortedGroups.
		if(null==helper) {
			helper = new AdaptableHelper();
			sortedGroups.put(groupLabel, group);
		}
		MutableFieldInfo mfi = helper.add(fieldName, adapter, flags);
		MutableFieldInfo fi = helper.getFieldInfo(fieldName);
		fi.setSortKey( sortKey);
		// Putting the same helper again does not move the group, because LinkedHashMap keeps the
		// first insertion position.
		groups.put(group, helper);
		return mfi;
	}

	/**
	 * @param group
	 * @param fieldName
	 * @return field info or null if not found.
	 */
	public MutableFieldInfo getField(String group, String fieldName) {
		if (groups != null && groups.containsKey(group)) {
			return groups.get(group).getFieldInfo(fieldName);
		}
		return null;
	}

	/**
	 * @param context
	 */
	protected void createGroups(AbstractExportContext context) {
		// does nothing cause no groups as default.
	}

	/**
	 * @param selection
	 * @throws Exception
	 */
	public void preSettingsCheck(ExportSelection selection) throws Exception {
		// does nothing
	}

	/**
	 * @param selection
	 * @throws Exception
	 */
	public void postSettingsCheck(ExportSelection selection) throws Exception {
		// does nothing
	}

	/* (non-Javadoc)
	 * @see org.corebounce.caf.IAdaptableObject#copy()
	 */
	@Override
	public IStorableAdaptableObject copy() {
		return clone();
	}

	@Override
	public AbstractExportContext clone() {
		return (AbstractExportContext) super.clone();
	}

	/* (non-Javadoc)
	 * @see org.corebounce.adapters.IStorableAdaptableObject#getKey()
	 */
	@Override
	public String getKey() {
		// The stored key has the form "id;label", for example "procedural.generic;Defaults".
		return ID + SEPARATOR + label ;
	}

	/**
	 * @return the label of a valid preset, or null if no preset loaded
	 */
	public String getPresetLabel() {
		return label;
	}

	/**
	 * The key contains the export id before the separator; only the label part is taken.
	 * @see org.corebounce.adapters.AdaptableHelper#setKey(java.lang.String)
	 */
	@Override
	public void setKey(String key) {
		// Only the first separator splits the key, so the label may itself contain ';'. If there
		// is no separator, indexOf gives -1 and the whole key becomes the label.
		setPresetLabel(key.substring(key.indexOf(SEPARATOR) + 1));
	}

	/**
	 * @param label
	 */
	public void setPresetLabel(String label) {
		this.label = label;
	}

	/**
	 * @return null for one default preset, an array for a set of defaults
	 */
	public AbstractExportContext[] getDefaultPresets() { return null; }

	/**
	 * @return null
	 */
	public Map<String, Object> getUserData() { return null; }

	/**
	 * Called after all adaptables have been adapted for a preset.
	 */
	public void postApplyPreset() {
		// does nothing
	}

	/**
	 * Whether we have any per-layer settings
	 * @return true in case we do
	 */
	public boolean hasPerLayerSettings() {
		return false;
	}

	/**
	 * Each subclass called with the settings to control the per-layer stuff.
	 * Override if your hasPerLayerSettings() returns true.
	 * @param selection 
	 * @return the layer settings, null by default
	 * @throws Exception if there's a problem.
	 */
	public IExportLayerSettings getLayerSettings(ExportSelection selection) throws Exception {
		return null;
	}

	/**
	 * Called after a new set of defaults provided by getDefault().
	 * Used also to expose additional UI control
	 */
	public void setDefaults() { /* does nothing */ }

	/** TODO - retrieve float capabilities by index
	 * @param flags
	 * @return false by default
	 */
	public boolean getFloatCapStatus(int flags) { return false; }


	/** TODO- related to above
	 * @param flags
	 * @return false by default
	 */
	public boolean getIntegerCapStatus(int flags) { return false; }

	/**
	 * @param flags
	 * @return false by default
	 */
	public boolean getStringCapStatus(int flags) { return false; }

	/**
	 * Call in the end of wizard page constructor to set visibilities for scripting.
	 */
	public void applyOptionStates() {
		// The Script field is shown only when a script export object was given.
		setVisible(AF_SCRIPT, scriptExport!=null);
	}

	/**
	 * Override to get notified on set.
	 *
	 * @param adapter
	 * @param value
	 * @param key it's read only !!!! use with care
	 */
	public void processSetCallback(AbstractAdapter<?> adapter, Object value, Object key) {
		/* does nothing */
	}

	/**
	 * @param page current wizard page to be validated.
	 * @return true in case page is valid
	 * @throws ExecutionException
	 */
	public abstract boolean validate(IWizardPage page) throws ExecutionException;

	/**
	 * Called after validate() has been successful.
	 *
	 * @param page
	 * @return true in case validate() should be called which will lead to the next page this way
	 * @throws ExecutionException
	 */
	public boolean canFlipToNextPage(IWizardPage page) throws ExecutionException {
		// By default there is a next page only when per-layer settings exist.
		return hasPerLayerSettings();
	}

	/**
	 * Main export function. Implemented by sub-classes.
	 * @param context
	 * @param selection
	 * @return the result of the export
	 * @throws Throwable
	 */
	public abstract ExportResult doExport(IRunnableContext context, ExportSelection selection) throws Throwable;

	/**
	 *
	 * Preset handling
	 */
	public void setPath(String path) {
		// Without a Filename field, setPath does nothing and getPath returns null.
		FieldInfo fi = getFieldInfo(AF_FILENAME);
		if (fi != null) {
			fi.trySet(path);
		}
	}

	/**
	 * Retrieves the value of the filename field
	 * @return path to be used as default when wizard opens
	 */
	public String getPath() {
		FieldInfo fi = getFieldInfo(AF_FILENAME);
		return (fi != null) ? (String)fi.get() : null;
	}

	public void setScripting() {
		scripting = true;
	}

	public boolean isScripting() {
		return scripting;
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}
	public boolean isInteractive() {
		return interactive;
	}

	public String getUserDescription() {
		return userDescription;
	}

	public void fetchUserDescription(String description) {
		// The first description wins; later calls never replace it.
		if(null==userDescription)
			userDescription = description;
	}

	public void patchExportID(String exportID) {
		// exportID must be non-null. An equal id does nothing, so fields are rebuilt only on a
		// real change.
		if (!exportID.equals(ID)) {
			this.ID = exportID;
			createFields();		// recreate fields.
		}
	}

	public String getExportID() { return ID; }

	/**
	 * @return API access to the Python script
	 */
	public String getScript() {
		return script;
	}

	/**
	 * @param script
	 */
	public void setScript(String script) {
		this.script = script;
	}

	/**
	 * @param context
	 * @return the context parameter
	 */
	public AbstractExportContext copySettings(AbstractExportContext context) {
		context.script = script;
		return context;
	}

	/**
	 * Callback invoked by AdaptableObjectStore with simplified key, doesn't contain the UUID
	 *
	 * @see org.corebounce.adapters.IAdaptableObjectStore#load(java.io.File, org.corebounce.adapters.AbstractAdaptableObject)
	 * @param simplifiedKey
	 */
	public final void initForLoad(String simplifiedKey) {
		// The id part of the key decides which fields are created before the values are loaded.
		patchExportID(aosKeyToID(simplifiedKey));
	}

	private String aosKeyToID (String aosKey) {
		String id = ID;
		// For example, "procedural.obj;Last" gives "procedural.obj". A key with no separator keeps
		// the current ID, so nothing is rebuilt.
		int sep = aosKey.indexOf(SEPARATOR); // ; before label
		if (sep < 0)
			id = ID;
		else
			id = aosKey.substring(0, sep);
		return id;
	}

	/** store this only when this ID did match **/
	public boolean matchesScript(String ID, String scriptFile) {
		// scriptFile is not consulted; only the export id is compared.
		return this.ID.equals(ID) ;
	}

	@ScriptMethod(
			name="getExportLog",
			description="Returns a dictionary containing details of the export.",
			returnDescription="A dictionary containing details about the finished export."
	)
	public Map<Object, Object> getExportLog() {
		// Exposed to scripts; it returns null unless a subclass overrides getExportDetailsLog.
		return getExportDetailsLog();
	}

	protected Map<Object, Object> getExportDetailsLog() {
		return null;
	}
}
