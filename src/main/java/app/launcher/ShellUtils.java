/*
 * Runs commands either through su, feeding them one per line on the shell's standard input, or
 * directly as a process, and packs the exit code and any captured stdout and stderr text into a
 * CommandResult. Every path goes through runCommands, which closes its streams and destroys the
 * process in finally, including after an early return. isRootAvailable is built on the same path,
 * and PackageUtils calls it before a root uninstall.
 */
package app.launcher;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shell命令执行工具类
 * 提供执行系统命令的能力，包括普通命令和root权限命令
 */
public abstract class ShellUtils {
    
    /**
     * 检查设备是否有root权限
     */
    public static boolean isRootAvailable() {
        // su runs echo root and then exit; exit code 0 means root was granted, and any other code,
        // including -1 when su cannot be started, counts as no root.
        CommandResult result = runCommandCapture("echo root", true,false);
        return result.exitCode == 0;
    }
    
    /**
     * 执行单个命令
     */
    public static CommandResult runCommand(String command, boolean requiresRoot) {
        return runCommands(new String[]{command}, requiresRoot, true);
    }
    
    /**
     * 执行单个命令，可选择是否捕获输出
     */
    public static CommandResult runCommandCapture(String command, boolean requiresRoot, boolean captureOutput) {
        return runCommands(new String[]{command}, requiresRoot, captureOutput);
    }
    
    /**
     * 执行多个命令
     */
    public static CommandResult runCommands(String[] commands, boolean requiresRoot, boolean captureOutput) {
        // A null or empty command list returns exit code -1 with null output, without starting any
        // process.
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        
        Process process = null;
        DataOutputStream os = null;
        BufferedReader reader = null;
        BufferedReader errorReader = null;
        StringBuilder output = null;
        StringBuilder errorOutput = null;
        int exitCode = -1;
        
        try {
            if (requiresRoot) {
                // stderr is merged into stdout for the su process, so on this path its text lands
                // in output and errorOutput stays empty.
                process = new ProcessBuilder("/system/bin/su").redirectErrorStream(true).start();
            } else {
                // 对于非root命令，直接执行: a single command line is split into its arguments
                process = commands.length == 1 ? Runtime.getRuntime().exec(commands[0]) : Runtime.getRuntime().exec(commands);
                
                // On this direct branch, a list of more than one command runs as one program,
                // since exec(String[]) takes commands[0] as the program and the rest as its
                // arguments. With capture on, the branch returns from inside the try, and finally
                // still closes the readers and destroys the process.
                if (captureOutput) {
                    output = new StringBuilder();
                    errorOutput = new StringBuilder();
                    
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    
                    final BufferedReader errors = errorReader;
                    final StringBuilder errorText = errorOutput;
                    // stderr is read beside stdout, so neither pipe fills while the other is read
                    Thread errorDrain = new Thread(() -> {
                        try {
                            String errorLine;
                            while ((errorLine = errors.readLine()) != null) {
                                errorText.append(errorLine);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                    errorDrain.start();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Lines are appended without separators, so output a, newline, b comes
                        // back as ab.
                        output.append(line);
                    }
                    // Joining before the result is built makes sure errorOutput holds all of
                    // stderr.
                    errorDrain.join();
                    // Waited for once the output is read, so a child that fills its pipe is not blocked.
                    exitCode = process.waitFor();
                    
                    return new CommandResult(
                            exitCode,
                            output.toString(),
                            errorOutput.toString()
                    );
                }
                exitCode = process.waitFor();
            }
            
            // 通过输出流写入命令
            os = new DataOutputStream(process.getOutputStream());
            
            // 写入命令
            for (String command : commands) {
                // Null entries are skipped; each command is followed by a newline so the shell
                // runs it before reading the next one.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            
            // 写入exit命令以结束会话
            os.writeBytes("exit\n");
            // The closing exit lets the su shell end, which closes its stdout so the read loops
            // below can finish.
            os.flush();
            
            if (captureOutput) {
                output = new StringBuilder();
                errorOutput = new StringBuilder();
                
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line);
                }
                while ((line = errorReader.readLine()) != null) {
                    errorOutput.append(line);
                }
            }
            
            // 等待命令执行完成, after the output is read
            exitCode = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the exit code is whatever had been reached, -1 if waitFor never returned,
            // along with any text gathered so far.
            return new CommandResult(exitCode, 
                    output != null ? output.toString() : null,
                    errorOutput != null ? errorOutput.toString() : null);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        
        return new CommandResult(
                exitCode,
                output != null ? output.toString() : null,
                errorOutput != null ? errorOutput.toString() : null
        );
    }
    
    /**
     * 命令执行结果封装类
     */
    public static class CommandResult {
        /**
         * Exit code of the process, or -1 when no process ran to completion.
         */
        public int exitCode;
        /**
         * output and errorOutput are null when capture was off; otherwise each holds its stream's
         * lines joined without separators.
         */
        public String output;
        public String errorOutput;
        
        public CommandResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }
}
