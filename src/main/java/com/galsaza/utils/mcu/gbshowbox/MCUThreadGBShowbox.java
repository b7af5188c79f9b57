/*
 * Drives a showbox over its MCU connection. Each handle and query method picks the spaced text
 * form from McuTextCommands when the StateCheck is enabled, else the plus-separated packet form
 * from McuCommandBuilder, and sends it with sendText or send. onMessage parses replies into
 * GbStatusType updates on the registered device's ShowboxController and into menu notifications
 * for the selected device. onStarted queues a StatusQueryTask for the first mode and timer query.
 */
package com.galsaza.utils.mcu.gbshowbox;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.showbox.SleepTimer;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.utils.mcu.DispatchThreadPool;
import com.galsaza.utils.mcu.MCUDispatchThread;

import java.util.concurrent.atomic.AtomicInteger;

public class MCUThreadGBShowbox extends MCUDispatchThread
{
	AtomicInteger counter = new AtomicInteger(0);
	private ShowboxController statusCache = new ShowboxController();

	public MCUThreadGBShowbox(String deviceId, String host, int port)
	{
		super(deviceId, host, port);
	}

	/**
	 * 更新状态
	 * @param type
	 * @param values
	 */
	private void updateStatus(GbStatusType type, String... values) 
	{
		// The registry lookup only gates storing the value; the notification below still runs for
		// a selected device that the registry does not hold. GB_STATUS_PLUGS reads two values, the
		// other types one.
		ShowboxController helper = null;
		String devId = getDeviceName();
		DeviceItem device = SlaveDeviceRegistry.getInstance().getDevice(devId);
		if (device != null) {
			helper = device.helper;
			if (type == GbStatusType.GB_STATUS_FUNC) {
				helper.setLayoutMode(values[0]);
			} else if (type == GbStatusType.GB_STATUS_TIMER) {
				helper.setTimerValue(values[0]);
			} else if (type == GbStatusType.GB_STATUS_MODE) {
				helper.updatePlayStatus(values[0]);
			} else if (type == GbStatusType.GB_STATUS_PLUGS) {
				helper.setPlugState(values[0], values[1]);
			}
		}
		// 只观察当前选中的设备
		DeviceItem selected = WAApplication.instance.selectedDevice;
		// Only the selected device notifies the menu. Timer updates push the formatted time text,
		// and only while playback is on; other types pass just the type.
		if (devId != null && selected != null && devId.equals(selected.uuid)) {
			Log.v("mcucommand", "MCUThreadGBShowbox::dispatchMCUReadBuffer notifyGBShowboxChanged ," + values[0]);
			if (type != GbStatusType.GB_STATUS_TIMER) {
				MenuManager.getInstance().notifyGbShowboxChanged(type);
			} else {
				helper = selected.helper;
				SleepTimer timer = helper.getTimer();
				if (helper.getPlayStatus().isPlaying()) {
					MenuManager.getInstance().notifyGbShowboxTimeChanged(timer.getTimeText());
				}
			}
		}
	}

	public void handleModeStart(StateCheck state, McuResult result)
	{
		if (state.isEnabled()) {
			String commandText = McuTextCommands.modeStartText();
			sendText(commandText);
		} else {
			String commandText = McuCommandBuilder.modeStart();
			send(commandText);
		}
	}
	
	@Override
	public void close()
	{
		// Stops statusCache's timer after the base close; updateStatus writes to the registry
		// device's helper, not this cache.
		super.close(); 
		statusCache.getTimer().pause();
		statusCache.getTimer().destroy();
	}

	// 模式停止
	public void handleModeStop(StateCheck state, McuResult result)
	{
		if (state.isEnabled()) {
			String commandText = McuTextCommands.modeStopText();
			sendText(commandText);
		} else {
			String commandText = McuCommandBuilder.modeStop();
			send(commandText);
		}
	}

	@Override
	public void onStarted()
	{
		logDebug("MCUThreadGBShowbox::onStartMCUListener");
		DispatchThreadPool.getExecutor().execute(new StatusQueryTask(this));
	}

	/**
	 * Queries exist only in packet form, so an enabled state sends nothing; result is never read
	 * and may be null.
	 */
	public void queryMode(StateCheck state, McuResult result)
	{
		if (!state.isEnabled()) {
			String commandText = McuCommandBuilder.getModeCommand();
			send(commandText);
		}
	}

	public void handleTimerSet(StateCheck state, McuResult result)
	{
		if (state.isEnabled()) {
			int code = result.getCode();
			String commandText = McuTextCommands.timeText(code);
			sendText(commandText);
		} else {
			// Needs a non-null result with a value set; its string form goes into the command
			// unchanged.
			String commandText = McuCommandBuilder.timerSet(result.getValue().toString());
			send(commandText);
		}
	}

	@Override
	public void onMessage(String payload)
	{
		logDebug("MCUThreadGBShowbox::dispatchMCUReadBuffer " + payload);
		try {
			// Stripping every ampersand and splitting on plus leaves the value at index 3. A
			// payload such as MCU+PAS+TIMER+30& becomes MCU, PAS, TIMER, 30, so updateStatus
			// receives 30.
			String data = payload.replaceAll("&", "");
			String[] parts = data.split("\\+");
			// Keywords are tried in this order, so a payload containing FUNCTION counts as a
			// function update even if another keyword also appears. Too few parts throw and are
			// only logged by the catch.
			if (data.contains("FUNCTION")) {
				updateStatus(GbStatusType.GB_STATUS_FUNC, parts[3]);
			} else if (data.contains("TIMER")) {
				updateStatus(GbStatusType.GB_STATUS_TIMER, parts[3]);
			} else if (data.contains("MODE")) {
				updateStatus(GbStatusType.GB_STATUS_MODE, parts[3]);
			} else if (data.contains("RELAY")) {
				updateStatus(GbStatusType.GB_STATUS_PLUGS, parts[3], parts[4]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void queryTimer(StateCheck state, McuResult result)
	{
		if (!state.isEnabled()) {
			String commandText = McuCommandBuilder.getTimerCommand();
			send(commandText);
		}
	}

	/**
	 * Both relay handlers need a non-null result; its code is the relay index in either form.
	 */
	public void handleRelayOn(StateCheck state, McuResult result)
	{
		if (state.isEnabled()) {
			int code = result.getCode();
			String commandText = McuTextCommands.relayOnText(code);
			sendText(commandText);
		} else {
			String commandText = McuCommandBuilder.relayOn(result.getCode());
			send(commandText);
		}
	}

	public void handleRelayOff(StateCheck state, McuResult result)
	{
		if (state.isEnabled()) {
			int code = result.getCode();
			String commandText = McuTextCommands.relayOffText(code);
			sendText(commandText);
		} else {
			String commandText = McuCommandBuilder.relayOff(result.getCode());
			send(commandText);
		}
	}

	public void queryRelay(StateCheck state, McuResult result)
	{
		if (!state.isEnabled()) {
			String commandText = McuCommandBuilder.getRelayCommand(result.getCode());
			send(commandText);
		}
	}

	public void handleFunctionSet(StateCheck state, McuResult result)
	{
		if (state.isEnabled()) {
			int code = result.getCode();
			String commandText = McuTextCommands.modeChoiceText(code);
			sendText(commandText);
		} else {
			String commandText = McuCommandBuilder.functionSet(result.getCode());
			send(commandText);
		}
	}

	public void queryFunction(StateCheck state, McuResult result)
	{
		if (!state.isEnabled()) {
			String commandText = McuCommandBuilder.getFunctionCommand();
			send(commandText);
		}
	}
}
