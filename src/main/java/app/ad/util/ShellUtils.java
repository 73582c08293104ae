package app.ad.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Shell工具类
 */
public class ShellUtils {

    /**
     * Command
     */
    public static final String SU_COMMAND = "su";
    public static final String SH_COMMAND = "sh";
    public static final String EXIT_COMMAND = "exit\n";
    public static final String LINE_SEPARATOR = "\n";

    /**
     * Every member is static, so any call to this constructor throws AssertionError instead of
     * creating an instance.
     */
    public ShellUtils() {
        throw new AssertionError();
    }

    /**
     * whether device is rooted(是否有root权限)
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isRootAvailable() {
        // Runs through su and does not collect output. Only exit code 0 counts as rooted, so a
        // failure to start su, or any exception (which leaves -1), gives false.
        return runCommand("echo root", true, false).exitCode == 0;
    }

    /**
     * run shell's command(运行shell命令)
     * <p>warning: this api cannot run interactive command</p>
     *
     * @param command     command
     * @param isRooted    whether need to run with root(是否需要root运行)
     * @return <ul>
     * <li>if exitCode == -1, means catch some exceptions</li>
     * </ul>
     */
    public static CommandResult runCommand(final String command,
                                           final boolean isRooted) {
        // Wraps the single command in a one-element array and captures output by default.
        return runCommand(new String[]{command}, isRooted, true);
    }

    /**
     * run shell's commands(运行shell命令集合)
     * <p>warning: this api cannot run interactive command</p>
     *
     * @param commands    The command list.
     * @param isRooted    Whether to run with root.(是否需要root运行)
     * @return <ul>
     * <li>if exitCode == -1, means catch some exceptions</li>
     * </ul>
     */
    public static CommandResult runCommand(final List<String> commands,
                                           final boolean isRooted) {
        // A null list becomes a null array, so it reaches the empty-input path and returns -1
        // instead of throwing.
        return runCommand(commands == null ? null : commands.toArray(new String[]{}), isRooted, true);
    }

    /**
     * run shell's commands(运行shell命令数组)
     * <p>warning: this api cannot run interactive command</p>
     *
     * @param commands    The command array.
     * @param isRooted    Whether to run with root.(是否需要root运行)
     * @return <ul>
     * <li>if exitCode == -1, means catch some exceptions</li>
     * </ul>
     */
    public static CommandResult runCommand(final String[] commands,
                                           final boolean isRooted) {
        return runCommand(commands, isRooted, true);
    }

    /**
     * run shell's command(运行shell命令)
     * <p>warning: this api cannot run interactive command</p>
     *
     * @param command       command
     * @param isRooted      whether need to run with root(是否需要root运行)
     * @param isNeedResultMsg whether need result msg(是否需要命令的字符串)
     * @return <ul>
     * <li>if exitCode == -1, means catch some exceptions</li>
     * </ul>
     */
    public static CommandResult runCommand(final String command,
                                           final boolean isRooted,
                                           final boolean isNeedResultMsg) {
        return runCommand(new String[]{command}, isRooted, isNeedResultMsg);
    }

    /**
     * run shell's commands(运行shell命令集合)
     * <p>warning: this api cannot run interactive command</p>
     *
     * @param commands      The command list.
     * @param isRooted      Whether to run with root.(是否需要root运行)
     * @param isNeedResultMsg Whether need result msg.(是否需要命令的字符串)
     * @return <ul>
     * <li>if exitCode == -1, means catch some exceptions</li>
     * </ul>
     */
    public static CommandResult runCommand(final List<String> commands,
                                           final boolean isRooted,
                                           final boolean isNeedResultMsg) {
        return runCommand(commands == null ? null : commands.toArray(new String[]{}), isRooted, isNeedResultMsg);
    }

    /**
     * run shell's commands(运行shell命令数组)
     * <p>warning: this api cannot run interactive command</p>
     *
     * @param commands      The command array.
     * @param isRooted      Whether to run with root.(是否需要root运行)
     * @param isNeedResultMsg Whether need result msg.(是否需要命令的字符串)
     * @return <ul>
     * <li>if exitCode == -1, means catch some exceptions</li>
     * </ul>
     */
    public static CommandResult runCommand(final String[] commands,
                                           final boolean isRooted,
                                           final boolean isNeedResultMsg) {
        // Stays -1 when the input is empty or when exec, the writes, the reads or waitFor throw
        // before an exit status arrives.
        int result = -1;
        if (commands == null || commands.length == 0) {
            // No process is started here. Both messages are null, the same result shape as a
            // failure.
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream os = null;
        try {
            // One shell per call. The commands are fed to its stdin, not passed as arguments, so
            // they run in order in the same shell and share its state, such as the working
            // directory.
            process = Runtime.getRuntime().exec(isRooted ? SU_COMMAND : SH_COMMAND);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped. Every other command gets a trailing newline so the
                // shell runs it as its own line.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes(LINE_SEPARATOR);
                os.flush();
            }
            // Ends the shell after the last command. Without it the shell keeps waiting on its
            // open stdin and waitFor does not return.
            os.writeBytes(EXIT_COMMAND);
            os.flush();

            // Output is read to its end before waitFor, also when it is not wanted, so a long
            // output cannot fill the pipe and block the shell. Stdout is read in full before
            // stderr, and lines are joined with no separator, so "a\nb" becomes "ab".
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
            }
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line;
            while ((line = successResult.readLine()) != null) {
                if (successMsg != null) successMsg.append(line);
            }
            while ((line = errorResult.readLine()) != null) {
                if (errorMsg != null) errorMsg.append(line);
            }
            // After a bare "exit", this is the status of the last command the shell ran.
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs on every path, including after an exception, so the child process is always
            // released.
            if (process != null) {
                process.destroy();
            }
        }
        // A message is null when it was not requested, or when an exception came before the
        // builders were created. It is an empty string when it was requested but nothing was
        // printed.
        return new CommandResult(
                result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString()
        );
    }

    /**
     * result of command(命令的返回值)
     * <ul>
     * <li>{@link CommandResult#exitCode} means result of command, if exit code is 0, it means no error</li>
     * <li>{@link CommandResult#successMsg} means success message of command result</li>
     * <li>{@link CommandResult#errorMsg} means error message of command result</li>
     * </ul>
     */
    public static class CommandResult {
        /**
         * result of command
         **/
        public int exitCode;
        /**
         * success message of command result
         **/
        public String successMsg;
        /**
         * error message of command result
         **/
        public String errorMsg;

        /**
         * Leaves both messages null.
         */
        public CommandResult(final int exitCode) {
            this.exitCode = exitCode;
        }

        public CommandResult(final int exitCode,
                             final String successMsg,
                             final String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
