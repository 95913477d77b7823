import com.hp.lhn.core.builder.ManagementGroupBuilder;
import com.hp.lhn.core.messages.StatisticsMessage;
import com.hp.lhn.core.model.ManagementGroup;
import com.hp.lhn.core.model.Schedule;
import com.hp.lhn.core.model.Server;
import com.hp.lhn.core.model.Volume;
import com.hp.lhn.core.model.VolumeStack;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads a message file and prints what the library parses from it:
 *   java -cp target/classes examples/ParseMessage.java group examples/group.bin admin secret
 *   java -cp target/classes examples/ParseMessage.java statistics examples/statistics.bin
 */
public class ParseMessage {

	public static void main(String[] args) throws Exception {
		byte[] bytes = Files.readAllBytes(Paths.get(args[1]));
		if (args[0].equals("group")) {
			ManagementGroupBuilder builder = new ManagementGroupBuilder(bytes, args[2], args[3]);
			builder.parse();
			ManagementGroup group = builder.getModelObject();
			System.out.println(group);
			for (Volume volume : group.getVolumes()) {
				VolumeStack stack = (VolumeStack) volume;
				StringBuilder line = new StringBuilder(stack.getName() + ": schedules");
				for (Schedule schedule : stack.getSchedules()) {
					line.append(' ').append(schedule.getName());
				}
				line.append("; servers");
				for (Server server : stack.getServers()) {
					line.append(' ').append(server.getName());
				}
				System.out.println(line);
			}
		} else {
			// The nested column lists need a management group on the statistics model.
			StatisticsMessage message = new StatisticsMessage(bytes);
			message.getModelObject().setManagementGroup(new ManagementGroup());
			message.parse();
		}
	}
}
