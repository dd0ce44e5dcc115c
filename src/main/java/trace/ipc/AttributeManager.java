/*
 * Keeps a static list of key/value attribute entries and replays it into the native layer through
 * TraceJniInterface on reset. clearAttributes empties and drops the list. onReset recreates an
 * empty list if needed, wipes the native attribute data, then re-adds each entry. onResponse
 * builds a TraceConfig and signals EventDispatcher.onIdle.
 */
package trace.ipc;

import com.baidu.trace.TraceJniInterface;

import trace.ipc.entry.AttributeEntry;
import trace.ipc.entry.TraceConfig;
import trace.ipc.util.ResponseListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>Title: AttributeManager</p>
 * <p>Description: 属性管理器</p>
 */
public final class AttributeManager implements ResponseListener {

	/**
	 * 属性集合
	 */
	public static ArrayList<AttributeEntry> attributes;

	/**
	 * 清空属性数据
	 */
	public static void clearAttributes() {
		// The null check makes repeated calls harmless.
		if (attributes != null) {
			attributes.clear();
			attributes = null;
		}
	}

	/**
	 * <p>Description: 将属性集合重新写入本地库</p>
	 */
	@Override
	public final void onReset() {
		if (attributes == null) {
			attributes = new ArrayList<AttributeEntry>();
		}

		// Wiping first leaves the native store holding exactly the list's entries, with none left
		// from earlier adds.
		TraceJniInterface.a().clearAttributeData();

		for (AttributeEntry attributeEntry : attributes) {
			TraceJniInterface.a().addAttributeData(attributeEntry.key, attributeEntry.value);
		}
	}

	/* (non-Javadoc)
	 * @see trace.ipc.util.ResponseListener#onResponse(org.json.JSONObject)
	 */
	@Override
	public final void onResponse(JSONObject response) {
		new TraceConfig();
		EventDispatcher.getInstance();
		EventDispatcher.onIdle();
	}
}
